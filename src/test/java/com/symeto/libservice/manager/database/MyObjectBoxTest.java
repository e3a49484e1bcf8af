/*
 * Checks that the entity metadata MyObjectBox registers agrees with the model bytes it generates.
 * The test calls the private static getModel by reflection and parses its byte array as a
 * FlatBuffers Model, indexing the entities by name. It reads the EntityInfo list straight out of
 * the builder. Each EntityInfo is then matched to its model entity by database name, comparing
 * entity ids, property names, ids, Java types and primitive-ness, and finally the DeviceBean
 * relation id.
 */
package com.symeto.libservice.manager.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.symeto.libservice.manager.database.entity.DeviceBean_;
import com.symeto.libservice.manager.database.entity.MyObjectBox;

import org.junit.Test;

import java.lang.invoke.MethodType;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.model.Model;
import io.objectbox.model.ModelEntity;
import io.objectbox.model.ModelProperty;

/** The generated EntityInfo of every registered entity matches MyObjectBox's model (no native library needed). */
public class MyObjectBoxTest {
    /**
     * Maps model property type codes to the boxed class each must have. A code missing from the
     * map gives null, which never equals a class, so such a property fails the type check.
     */
    private static final Map<Integer, Class<?>> TYPES = Map.of(1, Boolean.class, 2, Byte.class, 5, Integer.class,
            6, Long.class, 8, Double.class, 9, String.class, 10, Date.class);

    @Test
    @SuppressWarnings("unchecked")
    public void generatedPropertiesEqualTheModel() throws Exception {
        Method getModel = MyObjectBox.class.getDeclaredMethod("getModel");
        getModel.setAccessible(true);
        Model model = Model.getRootAsModel(ByteBuffer.wrap((byte[]) getModel.invoke(null)));
        Map<String, ModelEntity> blocks = new HashMap<>();
        // Entities are keyed by name, so a duplicate name would collapse into one entry and then
        // fail the count check below.
        for (int i = 0; i < model.entitiesLength(); i++) blocks.put(model.entities(i).name(), model.entities(i));
        Field list = BoxStoreBuilder.class.getDeclaredField("entityInfoList");
        list.setAccessible(true);
        // Reads the private entityInfoList of a freshly built BoxStoreBuilder rather than opening
        // a store.
        List<EntityInfo<?>> infos = (List<EntityInfo<?>>) list.get(MyObjectBox.builder());

        // Both sides must hold 20 entries, and each info must find its block, so together the two
        // sides correspond one to one.
        assertEquals(20, infos.size());
        assertEquals(20, blocks.size());
        for (EntityInfo<?> info : infos) {
            ModelEntity block = blocks.get(info.getDbName());
            assertNotNull(info.getDbName(), block);
            assertEquals(block.id().id(), info.getEntityId());
            Map<String, Property<?>> props = new HashMap<>();
            for (Property<?> p : info.getAllProperties()) props.put(p.name, p);
            // Equal property counts plus the name lookup below make the two property sets match
            // exactly.
            assertEquals(info.getDbName(), block.propertiesLength(), props.size());
            for (int i = 0; i < block.propertiesLength(); i++) {
                ModelProperty m = block.properties(i);
                Property<?> p = props.get(m.name());
                String at = info.getDbName() + "." + m.name();
                assertNotNull(at, p);
                assertEquals(at, m.id().id(), p.id);
                // wrap() boxes a primitive type and leaves other types as they are. For example,
                // long.class and Long.class both become Long and match code 6, while String and
                // Date stay unchanged.
                assertEquals(at, TYPES.get(m.type()), MethodType.methodType(p.type).wrap().returnType());
                // ID or NOT_NULL: a primitive field; otherwise boxed, String or Date
                assertEquals(at, (m.flags() & 5) != 0, p.type.isPrimitive());
            }
        }
        // Takes the first relation of the DeviceBean entity, so that entity must declare at least
        // one relation.
        assertEquals(blocks.get("DeviceBean").relations(0).id().id(), DeviceBean_.pathList.relationId);
    }
}
