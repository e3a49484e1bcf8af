/*
 * Builds the ObjectBox model JSON text from the source of a MyObjectBox.java file and writes it to
 * a second path. main splits the source at each modelBuilder.entity(" call and reads, with regular
 * expressions, the entity's id and last property id, each property with its optional index id and
 * flags, and each relation. find and last throw when a required call is absent. list sorts each
 * item group by numeric id and joins it into an indented JSON array. Both command-line arguments
 * are required: the input path and the output path.
 */
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Writes the ObjectBox processor's model JSON from the checked-in MyObjectBox.java, so the generated
 * "_" and Cursor classes get its ids and uids. Usage: java ObjectBoxModel.java MyObjectBox.java out.json
 */
public class ObjectBoxModel {
    /**
     * Two capture groups: the numeric id, then the uid, which may be negative and is written with
     * a trailing L. For example "3, -42L" gives "3" and "-42".
     */
    static final String UID = "(\\d+), (-?\\d+)L";

    public static void main(String[] args) throws Exception {
        String src = Files.readString(Path.of(args[0]));
        // Each block after the first starts with the entity name, since the split removes the text
        // up to its opening quote. Block 0 is the text before the first entity, so the loop starts
        // at 1.
        String[] blocks = src.split("modelBuilder\\.entity\\(\"");
        List<String[]> entities = new ArrayList<>(); // id, json
        for (int i = 1; i < blocks.length; i++) {
            String b = blocks[i];
            // Throws IllegalStateException when the entity has no .id(...).lastPropertyId(...)
            // chain. Groups 1 and 2 are the entity id and uid; groups 3 and 4 are the last
            // property id and uid.
            Matcher e = find(b, "\\.id\\(" + UID + "\\)\\.lastPropertyId\\(" + UID + "\\)");
            List<String[]> props = new ArrayList<>();
            // Groups: 1 is the name, 2 the type, 3 and 4 the id and uid, and 5 the rest of the
            // statement up to ';'. The index id and flags are looked up only in that tail.
            Matcher p = Pattern.compile("property\\(\"(\\w+)\", (\\d+)\\)\\.id\\(" + UID + "\\)([^;]*);").matcher(b);
            while (p.find()) {
                String tail = p.group(5), json = "{\n          \"id\": \"" + p.group(3) + ":" + p.group(4)
                        + "\",\n          \"name\": \"" + p.group(1) + "\",\n";
                Matcher x = Pattern.compile("\\.indexId\\(" + UID + "\\)").matcher(tail);
                if (x.find()) json += "          \"indexId\": \"" + x.group(1) + ":" + x.group(2) + "\",\n";
                json += "          \"type\": " + p.group(2);
                x = Pattern.compile("\\.flags\\((\\d+)\\)").matcher(tail);
                // Clears the bits 2, 4 and 1024 and keeps the rest. For example .flags(1029) gives
                // 1029 & ~1030 = 1. A missing flags call, or a result of 0, writes no "flags" key.
                int flags = x.find() ? Integer.parseInt(x.group(1)) & ~(2 | 4 | 1024) : 0;
                if (flags != 0) json += ",\n          \"flags\": " + flags;
                // Keyed by the property id, so list orders the properties numerically rather than
                // in source order.
                props.add(new String[]{p.group(3), json + "\n        }"});
            }
            List<String[]> rels = new ArrayList<>();
            // Groups 2 and 3 are the relation's own id and uid; groups 4 and 5 are the target
            // entity's id and uid.
            Matcher r = Pattern.compile("relation\\(\"(\\w+)\", " + UID + ", " + UID + "\\)").matcher(b);
            while (r.find()) {
                rels.add(new String[]{r.group(2), "{\n          \"id\": \"" + r.group(2) + ":" + r.group(3)
                        + "\",\n          \"name\": \"" + r.group(1) + "\",\n          \"targetId\": \""
                        + r.group(4) + ":" + r.group(5) + "\"\n        }"});
            }
            // The entity name is the block text before its first quote. The property and relation
            // arrays come from list, which also sorts them.
            entities.add(new String[]{e.group(1), "{\n      \"id\": \"" + e.group(1) + ":" + e.group(2)
                    + "\",\n      \"lastPropertyId\": \"" + e.group(3) + ":" + e.group(4)
                    + "\",\n      \"name\": \"" + b.substring(0, b.indexOf('"')) + "\",\n      \"properties\": "
                    + list(props, "      ") + ",\n      \"relations\": " + list(rels, "      ") + "\n    }"});
        }
        // the processor's own notes too, so it finds the file unchanged and leaves it
        String json = "{\n  \"_note1\": \"KEEP THIS FILE! Check it into a version control system (VCS) like git.\","
                + "\n  \"_note2\": \"ObjectBox manages crucial IDs for your object model. See docs for details.\","
                + "\n  \"_note3\": \"If you have VCS merge conflicts, you must resolve them according to ObjectBox docs.\","
                + "\n  \"entities\": " + list(entities, "  ")
                + ",\n  \"lastEntityId\": \"" + last(src, "Entity") + "\",\n  \"lastIndexId\": \"" + last(src, "Index")
                + "\",\n  \"lastRelationId\": \"" + last(src, "Relation") + "\",\n  \"lastSequenceId\": \"0:0\""
                + ",\n  \"modelVersion\": 5,\n  \"modelVersionParserMinimum\": 5,\n  \"retiredEntityUids\": [],"
                + "\n  \"retiredIndexUids\": [],\n  \"retiredPropertyUids\": [],\n  \"retiredRelationUids\": [],"
                + "\n  \"version\": 1\n}";
        Path out = Path.of(args[1]);
        // The path is made absolute so that a bare file name still has a parent directory to
        // create.
        Files.createDirectories(out.toAbsolutePath().getParent());
        Files.writeString(out, json);
    }

    static Matcher find(String s, String regex) {
        Matcher m = Pattern.compile(regex).matcher(s);
        // Fails the whole run rather than writing a model with missing ids.
        if (!m.find()) throw new IllegalStateException("not found: " + regex);
        return m;
    }

    static String last(String src, String kind) {
        // Searches the whole source, not one entity block, so the first match of
        // modelBuilder.lastEntityId, lastIndexId or lastRelationId is used.
        Matcher m = find(src, "modelBuilder\\.last" + kind + "Id\\(" + UID + "\\)");
        return m.group(1) + ":" + m.group(2);
    }

    /** A JSON array of the items sorted by their numeric id. */
    static String list(List<String[]> items, String indent) {
        // An empty group is written inline as [] instead of an indented empty array.
        if (items.isEmpty()) return "[]";
        // Sorts the caller's list in place. Ids that do not fit in an int make parseInt throw.
        items.sort(Comparator.comparingInt(a -> Integer.parseInt(a[0])));
        StringBuilder sb = new StringBuilder("[");
        // sb holds just "[" until the first item is appended. So the first item gets only a
        // newline, and each later item gets ",\n".
        for (String[] a : items) sb.append(sb.length() > 1 ? ",\n" : "\n").append(indent).append("  ").append(a[1]);
        return sb.append("\n").append(indent).append("]").toString();
    }
}
