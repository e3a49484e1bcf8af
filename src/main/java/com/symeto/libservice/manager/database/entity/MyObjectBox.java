/*
 * Defines the schema of a local ObjectBox database and returns a store builder set up with it.
 * builder() first gets the schema as bytes from getModel(), hands them to a new BoxStoreBuilder,
 * and then registers the __INSTANCE object of each of the twenty entity `_` classes. getModel()
 * declares each entity with its numeric id and uid, each property with a type code, flags and id,
 * the value and hash indexes, and one standalone to-many relation from DeviceBean to DevicePath.
 * The ids and uids tie the Java classes to data already stored on disk, so they must stay stable.
 * The caller finishes configuring the returned builder and builds the store.
 */
package com.symeto.libservice.manager.database.entity;

import com.symeto.libservice.manager.database.entity.im.ChatGroupMessage_;
import com.symeto.libservice.manager.database.entity.im.ChatMessage_;
import com.symeto.libservice.manager.database.entity.im.ChatRoomMessage_;
import com.symeto.libservice.manager.database.entity.im.CommunityMessage_;
import com.symeto.libservice.manager.database.entity.im.CommunityPushMessage_;
import com.symeto.libservice.manager.database.entity.im.FansMessage_;
import com.symeto.libservice.manager.database.entity.im.FriendMessage_;
import com.symeto.libservice.manager.database.entity.im.LikeYouMessage_;
import com.symeto.libservice.manager.database.entity.im.RetractMessage_;
import com.symeto.libservice.manager.database.entity.im.SequenceMessage_;
import com.symeto.libservice.manager.database.entity.im.SessionMessage_;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * Holds no state. Both members are static, so each call to builder() rebuilds the model bytes and
 * returns a new, independent builder.
 */
public class MyObjectBox {

    /**
     * Returns a builder that is not yet built. A caller typically adds platform settings such as a
     * context or a directory and then calls build(). Every entity declared in getModel() has a
     * matching entity() registration here, in the same order, so the two lists have to change
     * together.
     */
    public static BoxStoreBuilder builder() {
        // The model bytes are passed to the constructor before any entity is registered, so the
        // builder knows the full schema. The registrations that follow give it the Java side of
        // each entity.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        // Each __INSTANCE is the entity's info object. ObjectBox uses it to create boxes and
        // cursors and to map fields to the property ids declared in getModel().
        builder.entity(BlackUserBean_.__INSTANCE);
        builder.entity(CustomEmoticon_.__INSTANCE);
        builder.entity(DeviceBean_.__INSTANCE);
        builder.entity(DevicePath_.__INSTANCE);
        builder.entity(FriendBean_.__INSTANCE);
        builder.entity(GiftBean_.__INSTANCE);
        builder.entity(GroupBgTable_.__INSTANCE);
        // The message entities registered from here on come from the im package, which is why they
        // are imported explicitly. Their order still follows getModel().
        builder.entity(ChatGroupMessage_.__INSTANCE);
        builder.entity(ChatMessage_.__INSTANCE);
        builder.entity(ChatRoomMessage_.__INSTANCE);
        builder.entity(CommunityMessage_.__INSTANCE);
        builder.entity(CommunityPushMessage_.__INSTANCE);
        builder.entity(FansMessage_.__INSTANCE);
        builder.entity(FriendMessage_.__INSTANCE);
        builder.entity(LikeYouMessage_.__INSTANCE);
        builder.entity(RetractMessage_.__INSTANCE);
        builder.entity(SequenceMessage_.__INSTANCE);
        builder.entity(SessionMessage_.__INSTANCE);
        // LogTable and MessageExcludeTable sit in this same package as the first seven entities,
        // so they need no import.
        builder.entity(LogTable_.__INSTANCE);
        builder.entity(MessageExcludeTable_.__INSTANCE);
        // Returning the builder rather than a store lets callers pick the location and options
        // before the database is opened.
        return builder;
    }

    /**
     * Builds the flat binary model that ObjectBox checks against the schema stored in an existing
     * database. Within an entity, the uid rather than the name identifies a property, so renaming
     * a field keeps its uid. A new uid makes ObjectBox treat the field as a brand-new property.
     */
    private static byte[] getModel() {
        // A new ModelBuilder is created on every call, so the bytes come out the same each time
        // for this fixed schema.
        ModelBuilder modelBuilder = new ModelBuilder();
        // Records the highest entity id and its uid. The highest entity id declared below is 25
        // (LikeYouMessage), and the counter is 26, so a new entity must take 27 or more. Ids at or
        // under the counter are not handed out again.
        modelBuilder.lastEntityId(26, 3472232429517452024L);
        // Index ids are global across all entities, not per entity. The highest one declared below
        // is 78 on LikeYouMessage.belongUid, and its uid matches this pair exactly, so the next
        // new index takes 79.
        modelBuilder.lastIndexId(78, 2772612661491353182L);
        // Relation ids are also global. The only relation below, DeviceBean.pathList, uses id 1
        // while this counter is 2, so a new relation would take 3.
        modelBuilder.lastRelationId(2, 2718331198030650642L);

// BlackUserBean
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("BlackUserBean");
        // The entity id 1 and its uid identify BlackUserBean in stored data. lastPropertyId(6, …)
        // equals the id and uid of timestamp, the highest property id in this entity, so a new
        // field here gets id 7.
        entityBuilder.id(1, 8906409591971244774L).lastPropertyId(6, 2226034372908927680L);
        // Entity flag 1 is USE_NO_ARG_CONSTRUCTOR. ObjectBox creates each object through the
        // no-argument constructor and then fills its fields, so the class must keep that
        // constructor.
        entityBuilder.flags(1);
        // Property type 6 is Long. Flag 1 is ID alone (ObjectBox refuses ID plus NOT_NULL, 5), which
        // marks this field as the primary key that ObjectBox assigns on put when it is 0.
        entityBuilder.property("id", 6).id(1, 512229890081561607L).flags(1);
        // Flags 12 mean NOT_NULL (4) plus INDEXED (8). This gives a value index on the long, which
        // supports equality and range queries such as filtering every row by the owning user's id.
        entityBuilder.property("belongUid", 6).id(2, 1365220169331211860L).flags(12).indexId(1, 8969494700706777052L);
        entityBuilder.property("userId", 6).id(3, 1910990545414368769L).flags(12).indexId(2, 1189692810468663729L);
        // String properties (type 9) with no flags are nullable and unindexed. A null Java field
        // is stored as absent and read back as null.
        entityBuilder.property("headUrl", 9).id(4, 6625429757509659812L);
        entityBuilder.property("nickname", 9).id(5, 7152797268566147601L);
        // Flag 4 alone is NOT_NULL without an index. This is used for primitive fields that always
        // read back a number, 0 when nothing was set, so queries on timestamp here scan rather
        // than use an index.
        entityBuilder.property("timestamp", 6).id(6, 2226034372908927680L).flags(4);
        // entityDone() closes the current entity. The next modelBuilder.entity() call starts a
        // fresh EntityBuilder, which is why the same variable is reassigned for each entity below.
        entityBuilder.entityDone();

// CustomEmoticon
        entityBuilder = modelBuilder.entity("CustomEmoticon");
        // CustomEmoticon keeps its property ids 1 to 7 contiguous, so lastPropertyId equals
        // createTime's id 7 and a new field would take 8.
        entityBuilder.id(2, 5740908299146454468L).lastPropertyId(7, 341703381047294440L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 4556644560162610918L).flags(1);
        // This belongUid takes global index id 3, right after BlackUserBean's ids 1 and 2. Every
        // indexId pair in the file must be unique across all entities.
        entityBuilder.property("belongUid", 6).id(2, 4036143693173957839L).flags(12).indexId(3, 1905123091371320562L);
        // emojiId is stored but not indexed. Lookups by it go through a full scan of the box, or
        // through belongUid's index combined with a filter.
        entityBuilder.property("emojiId", 6).id(3, 6503622337736844077L).flags(4);
        entityBuilder.property("pic", 9).id(4, 4598103449956179406L);
        entityBuilder.property("picTip", 9).id(5, 4269863301082650909L);
        entityBuilder.property("seq", 6).id(6, 142840036559759117L).flags(4);
        entityBuilder.property("createTime", 6).id(7, 341703381047294440L).flags(4);
        entityBuilder.entityDone();

// DeviceBean
        entityBuilder = modelBuilder.entity("DeviceBean");
        // lastPropertyId is 36 while the properties below use ids 1 to 33, 35 and 36. Id 34
        // belongs to no property here, and a new field must take 37, not 34.
        entityBuilder.id(3, 593245668119741143L).lastPropertyId(36, 8710268584692304618L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 5233486329437669261L).flags(1);
        entityBuilder.property("brandLogoUrl", 9).id(2, 7864521653103875370L);
        entityBuilder.property("createTime", 6).id(3, 4319960057882918889L).flags(4);
        // Type 8 is a Java double. deductionPrice, sellingPrice and price are stored as floating
        // point, so exact money arithmetic is not guaranteed by the storage.
        entityBuilder.property("deductionPrice", 8).id(4, 2830802565523213804L).flags(4);
        entityBuilder.property("deviceCode", 9).id(5, 8437924143461210892L);
        entityBuilder.property("deviceDetail", 9).id(6, 6547482866566950344L);
        entityBuilder.property("deviceName", 9).id(7, 1685938996292021186L);
        entityBuilder.property("deviceId", 6).id(8, 1791607669935782689L).flags(4);
        entityBuilder.property("deviceVersion", 9).id(9, 3545408911732347138L);
        entityBuilder.property("factoryId", 6).id(10, 2694142812018097741L).flags(4);
        entityBuilder.property("factoryName", 9).id(11, 671109036106910239L);
        entityBuilder.property("goodsId", 6).id(12, 967530025546738580L).flags(4);
        // Type 2 is Byte. heated and isNew are stored as single bytes, not booleans, so any value
        // from -128 to 127 round-trips.
        entityBuilder.property("heated", 2).id(13, 3840525774898697392L).flags(4);
        entityBuilder.property("hits", 6).id(14, 6287268328703765750L).flags(4);
        entityBuilder.property("iconUrl", 9).id(15, 5931642675720704250L);
        entityBuilder.property("iconUrlGray", 9).id(16, 1786083722316304151L);
        entityBuilder.property("isNew", 2).id(17, 6783062170740130002L).flags(4);
        entityBuilder.property("logoUrl", 9).id(18, 6187844812799438333L);
        entityBuilder.property("onlineBackgroundPic", 9).id(19, 4594396940503686759L);
        entityBuilder.property("onlineBackgroundPicS", 9).id(20, 6089813740164780207L);
        entityBuilder.property("sellingPrice", 8).id(21, 6767890978687951345L).flags(4);
        entityBuilder.property("seq", 6).id(22, 1864453498543096544L).flags(4);
        entityBuilder.property("pathNum", 5).id(23, 2980052132303247319L).flags(4);
        entityBuilder.property("price", 8).id(24, 1104889467854690099L).flags(4);
        entityBuilder.property("remark", 9).id(25, 8366021569348644755L);
        entityBuilder.property("rotate", 5).id(26, 5133308742393860894L).flags(4);
        entityBuilder.property("sellNums", 5).id(27, 2221261433060735319L).flags(4);
        entityBuilder.property("singleBackgroundPic", 9).id(28, 6177553449140083137L);
        entityBuilder.property("status", 5).id(29, 5341647324258360773L).flags(4);
        entityBuilder.property("url", 9).id(30, 6776122844089040608L);
        entityBuilder.property("usableScore", 5).id(31, 81628024516738711L).flags(4);
        entityBuilder.property("verified", 5).id(32, 1272006856946752256L).flags(4);
        entityBuilder.property("verifiedCode", 9).id(33, 2543948641516842563L);
        // address jumps from id 33 to 35. The gap is harmless because properties are matched by id
        // and uid, not by their position in this list.
        entityBuilder.property("address", 9).id(35, 924368494751175693L);
        entityBuilder.property("protocol", 5).id(36, 8710268584692304618L).flags(4);
        // Declares a standalone to-many relation named pathList with relation id 1. The last two
        // arguments are the target entity's id and uid, 4 and 6263337417855716004, which match
        // DevicePath's id line below. Changing either side alone would break the link.
        entityBuilder.relation("pathList", 1, 2589215918676248462L, 4, 6263337417855716004L);
        // The relation is declared inside DeviceBean only. DevicePath defines no back-reference,
        // so paths are reached from a device and not the other way around.
        entityBuilder.entityDone();

// DevicePath
        entityBuilder = modelBuilder.entity("DevicePath");
        // DevicePath has no belongUid or other indexed field. Its rows are expected to be reached
        // through DeviceBean.pathList rather than queried on their own.
        entityBuilder.id(4, 6263337417855716004L).lastPropertyId(8, 8156992107121789810L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 5677989905435740082L).flags(1);
        entityBuilder.property("name", 9).id(2, 2197643849049747814L);
        // The int fields here (type 5) are NOT_NULL primitives. For example, strengthA, strengthB
        // and strengthC always read back a number, 0 if never set.
        entityBuilder.property("pathNo", 5).id(3, 3324445724886181022L).flags(4);
        entityBuilder.property("pause", 5).id(4, 7187024097761199172L).flags(4);
        entityBuilder.property("direction", 5).id(5, 4999090363649185212L).flags(4);
        entityBuilder.property("strengthA", 5).id(6, 4961895318847268468L).flags(4);
        entityBuilder.property("strengthB", 5).id(7, 1527416715082171090L).flags(4);
        entityBuilder.property("strengthC", 5).id(8, 8156992107121789810L).flags(4);
        entityBuilder.entityDone();

// FriendBean
        entityBuilder = modelBuilder.entity("FriendBean");
        // Property ids here are not in declaration order. For example, nickname is 4, remark is 5
        // and userPower is 29. lastPropertyId tracks the highest, 29, so a new field takes 30 even
        // though ids such as 10 to 13 are unused.
        entityBuilder.id(5, 143780963706370000L).lastPropertyId(29, 5187979794698040663L);
        entityBuilder.flags(1);
        // The primary key and the indexed belongUid and userId pair follow the same pattern as
        // BlackUserBean, so both entities can be queried the same way by owner and by user.
        entityBuilder.property("id", 6).id(1, 1737262745106892765L).flags(1);
        entityBuilder.property("belongUid", 6).id(2, 2811049544416459787L).flags(12).indexId(4, 4163964414064275946L);
        entityBuilder.property("userId", 6).id(3, 4080629783678586710L).flags(12).indexId(5, 6683250744092464839L);
        entityBuilder.property("nickname", 9).id(4, 8073480902605859599L);
        entityBuilder.property("headUrl", 9).id(6, 6817521400623803469L);
        entityBuilder.property("mySign", 9).id(14, 4978133878251802689L);
        entityBuilder.property("sex", 5).id(9, 6332840888586243684L).flags(4);
        entityBuilder.property("birthday", 6).id(21, 6537187545452270912L).flags(4);
        entityBuilder.property("vipType", 5).id(19, 8878583543165604079L).flags(4);
        entityBuilder.property("vipExpiringTime", 6).id(22, 9103189156180051637L).flags(4);
        entityBuilder.property("official", 5).id(28, 4731106120364181639L).flags(4);
        entityBuilder.property("userPower", 5).id(29, 5187979794698040663L).flags(4);
        entityBuilder.property("realCertified", 5).id(23, 4077636023540440990L).flags(4);
        entityBuilder.property("certified", 5).id(24, 5864768441061205014L).flags(4);
        // Flag 2 is NON_PRIMITIVE_TYPE. lastOperateTime is a boxed Long, so null is stored and
        // read back as null, unlike the NOT_NULL primitive longs around it.
        entityBuilder.property("lastOperateTime", 6).id(25, 6467415450279299186L).flags(2);
        entityBuilder.property("remark", 9).id(5, 1935726312278188999L);
        // Type 1 is Bool, stored as a NOT_NULL primitive that defaults to false.
        entityBuilder.property("otherChatToll", 1).id(7, 4900504746456906654L).flags(4);
        entityBuilder.property("timestamp", 6).id(8, 9208429021186097634L).flags(4);
        entityBuilder.property("scoreLevel", 5).id(16, 5671993608392501476L).flags(4);
        entityBuilder.property("charms", 6).id(26, 3280923244893350559L).flags(4);
        entityBuilder.property("richs", 6).id(27, 4624783138715393484L).flags(4);
        entityBuilder.entityDone();

// GiftBean
        entityBuilder = modelBuilder.entity("GiftBean");
        // GiftBean's id pair is (6, …). lastPropertyId 49 matches minRechargeAmount, the newest
        // field, even though it is declared in the middle of the list.
        entityBuilder.id(6, 7004916275970895268L).lastPropertyId(49, 1391255451523999650L);
        entityBuilder.flags(1);
        // Here the primary key is tableId, not id. ObjectBox assigns tableId, while the property
        // called id below is an ordinary column.
        entityBuilder.property("tableId", 6).id(1, 2197662781631020330L).flags(1);
        // This id is an int (type 5) that is indexed and NOT_NULL, separate from the key. Two rows
        // can share the same id value because nothing declares it unique.
        entityBuilder.property("id", 5).id(2, 8745842048038157443L).flags(12).indexId(6, 2434724824008312651L);
        entityBuilder.property("name", 9).id(3, 3817126212944524857L);
        entityBuilder.property("coin", 6).id(4, 5321480413672594740L).flags(4);
        entityBuilder.property("pic", 9).id(5, 1333192506852546011L);
        entityBuilder.property("status", 5).id(6, 6851871467822668823L).flags(4);
        entityBuilder.property("type", 5).id(7, 3959386991920428632L).flags(4);
        entityBuilder.property("specType", 5).id(8, 6307802390225277856L).flags(4);
        entityBuilder.property("drawType", 5).id(9, 4508266885526219610L).flags(4);
        // The run of Bool flags from sensitive through floated are all NOT_NULL primitives. hot
        // was added later with id 43 but is declared among them, which is allowed because order
        // does not matter.
        entityBuilder.property("sensitive", 1).id(10, 4642641177840390876L).flags(4);
        entityBuilder.property("lucky", 1).id(11, 4691569299190763040L).flags(4);
        entityBuilder.property("recall", 1).id(12, 4226994250400723412L).flags(4);
        entityBuilder.property("official", 1).id(13, 5934808924547864883L).flags(4);
        entityBuilder.property("hot", 1).id(43, 8147100412463766435L).flags(4);
        entityBuilder.property("combo", 1).id(14, 8194513326377964111L).flags(4);
        entityBuilder.property("floated", 1).id(15, 7674622279643041986L).flags(4);
        entityBuilder.property("aimPicSmall", 9).id(16, 8188661960908936172L);
        entityBuilder.property("aimPicLarge", 9).id(17, 8981662979105721038L);
        entityBuilder.property("aimPicSvga", 9).id(21, 1634301228452027767L);
        entityBuilder.property("orderNum", 5).id(19, 7454052733169115827L).flags(4);
        entityBuilder.property("colors", 9).id(20, 5992990703132382211L);
        entityBuilder.property("discount", 5).id(23, 6851685768438673093L).flags(4);
        entityBuilder.property("minRechargeAmount", 5).id(49, 1391255451523999650L).flags(4);
        entityBuilder.property("ownCount", 5).id(34, 6442630262326321247L).flags(4);
        entityBuilder.property("note", 9).id(30, 2667923834471456986L);
        entityBuilder.property("giftCount", 5).id(31, 6105976395199323570L).flags(4);
        entityBuilder.property("routeUrl", 9).id(32, 1810792862370018773L);
        entityBuilder.property("animationUrl", 9).id(28, 4961417786603309166L);
        entityBuilder.property("goodsType", 5).id(33, 6505693733617971701L).flags(4);
        entityBuilder.property("effectiveTo", 6).id(42, 7390653263524245687L).flags(4);
        entityBuilder.property("msgId", 9).id(35, 55031708704386462L);
        entityBuilder.property("batchSendConfig", 9).id(44, 4543748558831239829L);
        entityBuilder.property("validScene", 5).id(45, 4400801244074079241L).flags(4);
        entityBuilder.property("exclusive", 1).id(41, 7783567822120737793L).flags(4);
        entityBuilder.property("endTimestamp", 6).id(36, 1882774676088429751L).flags(4);
        entityBuilder.property("headUrl", 9).id(37, 3232414424215726855L);
        entityBuilder.property("mine", 5).id(38, 5618901763483166230L).flags(4);
        entityBuilder.property("nickname", 9).id(39, 5314523364695927180L);
        entityBuilder.property("userId", 6).id(40, 2524892646400404904L).flags(4);
        entityBuilder.entityDone();

// GroupBgTable
        entityBuilder = modelBuilder.entity("GroupBgTable");
        // GroupBgTable keeps one image string per groupId. Its ids 1 to 3 are contiguous, so
        // lastPropertyId is 3.
        entityBuilder.id(7, 1137879159457398741L).lastPropertyId(3, 2940696026138939874L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 9111320943883528867L).flags(1);
        // groupId is value-indexed and NOT_NULL, so lookups by group use the index. Nothing
        // enforces one row per group.
        entityBuilder.property("groupId", 6).id(2, 5612867823547153840L).flags(12).indexId(7, 1419328311164892264L);
        entityBuilder.property("bImage", 9).id(3, 2940696026138939874L);
        entityBuilder.entityDone();

// ChatGroupMessage
        entityBuilder = modelBuilder.entity("ChatGroupMessage");
        // ChatGroupMessage shares its core field set with ChatMessage, ChatRoomMessage and others.
        // Each entity still has its own property ids, for example msgId is 4 here and also 4 in
        // ChatMessage, but with different uids.
        entityBuilder.id(10, 1299083729019317407L).lastPropertyId(22, 5185593178880201999L);
        entityBuilder.flags(1);
        // The primary key is declared after the shared message fields. The ID flag, not the
        // position, makes id the key.
        entityBuilder.property("action", 9).id(3, 8388058992232612459L);
        // Flag 2048 is INDEX_HASH. The index stores a hash of the string instead of the full
        // value, which suits exact-match lookups by msgId. It cannot serve range or prefix
        // ordering.
        entityBuilder.property("msgId", 9).id(4, 3072032408757386391L).flags(2048).indexId(16, 5479831523494400543L);
        entityBuilder.property("seqId", 6).id(5, 5311011184101022168L).flags(4);
        entityBuilder.property("ackMsgId", 9).id(6, 3546611243218217549L);
        entityBuilder.property("sender", 9).id(8, 6972860768854674875L).flags(2048).indexId(48, 8572384493890848714L);
        entityBuilder.property("recipient", 9).id(10, 3025829673179633782L).flags(2048).indexId(17, 8762379735502218912L);
        entityBuilder.property("toUserId", 9).id(9, 8525039541946904269L);
        entityBuilder.property("content", 9).id(11, 5204710887257468559L);
        entityBuilder.property("ext", 9).id(12, 7443226856630846894L);
        // timestamp carries a value index (flags 12). This supports range queries and ordering
        // over message times, which a hash index could not provide.
        entityBuilder.property("timestamp", 6).id(13, 1759239580661110576L).flags(12).indexId(66, 4031490892183131679L);
        entityBuilder.property("id", 6).id(1, 2419685352348857449L).flags(1);
        entityBuilder.property("belongUid", 6).id(17, 2826932036292682895L).flags(12).indexId(43, 8183690859412817049L);
        entityBuilder.property("isRetract", 1).id(18, 5703807954492867936L).flags(4);
        entityBuilder.property("isModify", 1).id(22, 5185593178880201999L).flags(4);
        entityBuilder.property("status", 5).id(15, 8896409388114742527L).flags(4);
        entityBuilder.property("nature", 5).id(16, 5161303961806426834L).flags(4);
        entityBuilder.property("atNicknames", 9).id(20, 3481851442250598449L);
        // type is a long (6) while oldType is an int (5). They are two separate stored columns, so
        // writing one does not change the other.
        entityBuilder.property("type", 6).id(19, 8733689716664361584L).flags(4);
        entityBuilder.property("oldType", 5).id(7, 7978174779311694696L).flags(4);
        entityBuilder.entityDone();

// ChatMessage
        entityBuilder = modelBuilder.entity("ChatMessage");
        // ChatMessage's highest property id is 47 (bizType), and a new field takes 48. The entity
        // id 8 is lower than ChatGroupMessage's 10 although it is declared after it.
        entityBuilder.id(8, 6060808409281804484L).lastPropertyId(47, 1648210055646829758L);
        entityBuilder.flags(1);
        entityBuilder.property("action", 9).id(3, 3642032847243255979L);
        entityBuilder.property("msgId", 9).id(4, 5034561328093865921L).flags(2048).indexId(9, 6178506572790008808L);
        entityBuilder.property("seqId", 6).id(5, 662999510166872284L).flags(4);
        entityBuilder.property("ackMsgId", 9).id(6, 1625797653263325328L);
        entityBuilder.property("sender", 9).id(8, 1127532839670972237L).flags(2048).indexId(10, 8013601815710008918L);
        entityBuilder.property("recipient", 9).id(9, 8994754454612855070L).flags(2048).indexId(11, 8823654166787844972L);
        entityBuilder.property("toUserId", 9).id(22, 1508364205757466404L);
        entityBuilder.property("content", 9).id(10, 3958136929173239308L);
        entityBuilder.property("ext", 9).id(11, 9089560961756565067L);
        entityBuilder.property("timestamp", 6).id(12, 2619634416667667831L).flags(12).indexId(63, 1873434026342866786L);
        // As in the other message entities, the key is declared in the middle. ObjectBox assigns
        // it on put when the field is 0.
        entityBuilder.property("id", 6).id(1, 5418221480954391246L).flags(1);
        entityBuilder.property("belongUid", 6).id(19, 7215518300315888984L).flags(12).indexId(39, 2891086595422360586L);
        entityBuilder.property("isRetract", 1).id(24, 5607504935945474722L).flags(4);
        entityBuilder.property("isModify", 1).id(38, 4979033678639709225L).flags(4);
        entityBuilder.property("status", 5).id(18, 5298975928681729665L).flags(4);
        entityBuilder.property("nature", 5).id(23, 6246637853196471243L).flags(4);
        entityBuilder.property("atNicknames", 9).id(27, 9164971440099140622L);
        entityBuilder.property("type", 6).id(25, 7261136554337156121L).flags(4);
        entityBuilder.property("oldType", 5).id(7, 2534186174904985836L).flags(4);
        // The coin and count fields from here on are NOT_NULL primitives, except those marked with
        // flag 2, which allow null.
        entityBuilder.property("payCoin", 6).id(14, 3785683714522450760L).flags(4);
        entityBuilder.property("officialType", 5).id(20, 1687410048305447497L).flags(4);
        entityBuilder.property("sysType", 6).id(26, 6162535554153688768L).flags(4);
        entityBuilder.property("hotLevel", 5).id(15, 5631602157100853029L).flags(4);
        entityBuilder.property("chargeCoin", 5).id(16, 6553655264966707565L).flags(4);
        entityBuilder.property("showCoin", 1).id(21, 7957481541761415525L).flags(4);
        entityBuilder.property("chatPacketId", 9).id(29, 6311888946961560421L);
        entityBuilder.property("greetingWordId", 6).id(31, 882676245079924484L).flags(4);
        // sourceType, bizType, balanceExpTs and systemMsgType use flag 2 (boxed wrapper types).
        // Code reading them must handle null, for example for messages stored before these fields
        // were set.
        entityBuilder.property("sourceType", 5).id(33, 3885041036005440152L).flags(2);
        entityBuilder.property("bizType", 5).id(47, 1648210055646829758L).flags(2);
        entityBuilder.property("balanceExpTs", 6).id(37, 7849595088000648478L).flags(2);
        entityBuilder.property("actualGainCoin", 6).id(39, 8497235529066939586L).flags(4);
        entityBuilder.property("invalidGainCoin", 6).id(40, 4585943127655313277L).flags(4);
        entityBuilder.property("autoGreetingMsg", 1).id(34, 2496453795752829160L).flags(4);
        entityBuilder.property("systemMsgType", 5).id(45, 2638172053264881421L).flags(2);
        entityBuilder.property("showCertifiedTips", 1).id(41, 7388614653567085029L).flags(4);
        entityBuilder.property("noneGainTips", 1).id(42, 7481337314255965773L).flags(4);
        entityBuilder.property("showRepCharge", 1).id(44, 5665240871900923916L).flags(4);
        entityBuilder.property("firstReplyFemaleSysMsg", 1).id(43, 3283527923928468603L).flags(4);
        entityBuilder.entityDone();

// ChatRoomMessage
        entityBuilder = modelBuilder.entity("ChatRoomMessage");
        // ChatRoomMessage has exactly the shared message field set with no extras. lastPropertyId
        // 22 matches isModify.
        entityBuilder.id(11, 7349471978939356725L).lastPropertyId(22, 5561587069574022671L);
        entityBuilder.flags(1);
        entityBuilder.property("action", 9).id(3, 3123812574827567522L);
        // The hashed msgId index here has global id 19 and sender has 49. Index ids need not rise
        // in declaration order, only stay unique.
        entityBuilder.property("msgId", 9).id(4, 2405354245551623210L).flags(2048).indexId(19, 6309448690528167617L);
        entityBuilder.property("seqId", 6).id(5, 8950742167391040156L).flags(4);
        entityBuilder.property("ackMsgId", 9).id(6, 4435954194362897839L);
        entityBuilder.property("sender", 9).id(8, 3448114492388159049L).flags(2048).indexId(49, 5175601605109519675L);
        entityBuilder.property("recipient", 9).id(10, 3795793376983598835L).flags(2048).indexId(20, 1525151924443991100L);
        entityBuilder.property("toUserId", 9).id(9, 7902011817120411885L);
        entityBuilder.property("content", 9).id(11, 360063249982832821L);
        entityBuilder.property("ext", 9).id(12, 8884247100560066711L);
        entityBuilder.property("timestamp", 6).id(13, 6596686168614816276L).flags(12).indexId(67, 5076979798017789451L);
        entityBuilder.property("id", 6).id(1, 6033759378987418208L).flags(1);
        entityBuilder.property("belongUid", 6).id(17, 7954445908618754601L).flags(12).indexId(44, 6880073374947823115L);
        entityBuilder.property("isRetract", 1).id(18, 2372729092093561986L).flags(4);
        entityBuilder.property("isModify", 1).id(22, 5561587069574022671L).flags(4);
        entityBuilder.property("status", 5).id(15, 573103171304591723L).flags(4);
        entityBuilder.property("nature", 5).id(16, 5356137958333330775L).flags(4);
        entityBuilder.property("atNicknames", 9).id(20, 7113711498712815325L);
        entityBuilder.property("type", 6).id(19, 7539192465562760424L).flags(4);
        entityBuilder.property("oldType", 5).id(7, 429377671974831711L).flags(4);
        entityBuilder.entityDone();

// CommunityMessage
        entityBuilder = modelBuilder.entity("CommunityMessage");
        // CommunityMessage's highest property id is 34 (isModify), even though ackMsgId (27) and
        // toUserId (28) appear earlier in the list.
        entityBuilder.id(19, 6555952531102779155L).lastPropertyId(34, 8849501530011507929L);
        entityBuilder.flags(1);
        entityBuilder.property("action", 9).id(3, 2987791585232865770L);
        entityBuilder.property("msgId", 9).id(4, 1898519244714223274L).flags(2048).indexId(31, 4177316811372833182L);
        entityBuilder.property("seqId", 6).id(5, 5662736273365865666L).flags(4);
        // ackMsgId is a plain nullable string with no index, while msgId, sender and recipient are
        // hash-indexed for lookups.
        entityBuilder.property("ackMsgId", 9).id(27, 4890425289286768116L);
        entityBuilder.property("sender", 9).id(7, 317129515359453064L).flags(2048).indexId(32, 43786555254944226L);
        entityBuilder.property("recipient", 9).id(8, 9128699648767725524L).flags(2048).indexId(33, 2095325090937516852L);
        entityBuilder.property("toUserId", 9).id(28, 7630698189857494175L);
        entityBuilder.property("content", 9).id(9, 3880043839624386724L);
        entityBuilder.property("ext", 9).id(10, 4418097081618410631L);
        entityBuilder.property("timestamp", 6).id(11, 4018356846607820080L).flags(12).indexId(64, 4972198332542940041L);
        entityBuilder.property("id", 6).id(1, 6554484376989565486L).flags(1);
        entityBuilder.property("belongUid", 6).id(26, 3274162190235256094L).flags(12).indexId(40, 2148213006597712859L);
        entityBuilder.property("isRetract", 1).id(30, 6737346851683898660L).flags(4);
        entityBuilder.property("isModify", 1).id(34, 8849501530011507929L).flags(4);
        entityBuilder.property("status", 5).id(13, 3340228860968363612L).flags(4);
        entityBuilder.property("nature", 5).id(29, 2563142130641652303L).flags(4);
        entityBuilder.property("atNicknames", 9).id(32, 4155680795256395514L);
        entityBuilder.property("type", 6).id(31, 4160278463669524175L).flags(4);
        entityBuilder.property("oldType", 5).id(6, 6819420292358658469L).flags(4);
        // The extra fields from isRead to commentId are NOT_NULL primitives. They hold 0 or false
        // when a message has no related dynamic, mind or comment.
        entityBuilder.property("isRead", 1).id(14, 6599091380576023027L).flags(4);
        entityBuilder.property("objectType", 5).id(21, 1133645752483461453L).flags(4);
        entityBuilder.property("operationType", 5).id(22, 4474916149926467548L).flags(4);
        entityBuilder.property("dynamicId", 6).id(23, 1122916360545973342L).flags(4);
        entityBuilder.property("mindId", 6).id(24, 3609999855690757061L).flags(4);
        entityBuilder.property("commentId", 6).id(25, 7290639097176930515L).flags(4);
        entityBuilder.entityDone();

// CommunityPushMessage
        entityBuilder = modelBuilder.entity("CommunityPushMessage");
        // CommunityPushMessage is small. It has an auto key, an indexed owner, a post id and a
        // creation time, with ids 1 to 4.
        entityBuilder.id(21, 8758164941311318213L).lastPropertyId(5, 1355437495740579414L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 8024203379071513479L).flags(1);
        // This owner index has global id 47, so removing rows per user through belongUid uses the
        // index.
        entityBuilder.property("belongUid", 6).id(2, 3980166607718897907L).flags(12).indexId(47, 2257050007649159323L);
        entityBuilder.property("postId", 6).id(3, 145030269523228304L).flags(4);
        entityBuilder.property("createTime", 6).id(4, 8900391584478714938L).flags(4);
        entityBuilder.entityDone();

// FansMessage
        entityBuilder = modelBuilder.entity("FansMessage");
        // FansMessage repeats the shared message fields. lastPropertyId 22 matches isModify.
        entityBuilder.id(20, 1345415021219296916L).lastPropertyId(22, 5965856949020901250L);
        entityBuilder.flags(1);
        entityBuilder.property("action", 9).id(3, 7678204956751555060L);
        entityBuilder.property("msgId", 9).id(4, 7977285848216114605L).flags(2048).indexId(36, 6514952920052114135L);
        entityBuilder.property("seqId", 6).id(5, 6332640230833058266L).flags(4);
        entityBuilder.property("ackMsgId", 9).id(15, 7621820679358287844L);
        entityBuilder.property("sender", 9).id(7, 5030547941023157380L).flags(2048).indexId(37, 1495115440386864746L);
        entityBuilder.property("recipient", 9).id(8, 272583444144167111L).flags(2048).indexId(38, 8126353792489714593L);
        entityBuilder.property("toUserId", 9).id(16, 3398078598647942826L);
        entityBuilder.property("content", 9).id(9, 87030319546275269L);
        entityBuilder.property("ext", 9).id(10, 8006818641889024738L);
        entityBuilder.property("timestamp", 6).id(11, 552892172447637734L).flags(12).indexId(65, 1046855072854356761L);
        entityBuilder.property("id", 6).id(1, 5562143751008688190L).flags(1);
        entityBuilder.property("belongUid", 6).id(13, 8371913405613337008L).flags(12).indexId(41, 3540728227666862374L);
        entityBuilder.property("isRetract", 1).id(18, 2278883607555746698L).flags(4);
        entityBuilder.property("isModify", 1).id(22, 5965856949020901250L).flags(4);
        entityBuilder.property("status", 5).id(12, 1945069400168200511L).flags(4);
        entityBuilder.property("nature", 5).id(17, 6340769558154015622L).flags(4);
        entityBuilder.property("atNicknames", 9).id(20, 698411115052446065L);
        entityBuilder.property("type", 6).id(19, 8600433166724071575L).flags(4);
        entityBuilder.property("oldType", 5).id(6, 3238729013803416385L).flags(4);
        // haveRead is a NOT_NULL boolean that defaults to false, so rows start unread unless the
        // code sets it.
        entityBuilder.property("haveRead", 1).id(14, 7590368630304140173L).flags(4);
        entityBuilder.entityDone();

// FriendMessage
        entityBuilder = modelBuilder.entity("FriendMessage");
        // FriendMessage does not use the shared message layout. It has no action, recipient or
        // seqId and keeps sender plus profile fields instead.
        entityBuilder.id(9, 5503763443818821360L).lastPropertyId(14, 7580759175636650514L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 5199499443097005009L).flags(1);
        entityBuilder.property("belongUid", 6).id(11, 3084154926618710541L).flags(12).indexId(42, 6995453821062857917L);
        // sender is the only hash-indexed string here. Lookups by sender use index id 13.
        entityBuilder.property("sender", 9).id(3, 958417041064578912L).flags(2048).indexId(13, 8916171277649445224L);
        entityBuilder.property("content", 9).id(4, 1188372715115447003L);
        // msgId carries no flags in this entity, so it has no index. Queries on it scan the
        // FriendMessage box.
        entityBuilder.property("msgId", 9).id(5, 8633900171155093870L);
        entityBuilder.property("headUrl", 9).id(6, 3460297562128722596L);
        entityBuilder.property("headFrameId", 5).id(13, 6706281764935829587L).flags(4);
        entityBuilder.property("nickname", 9).id(7, 7834703793869260164L);
        entityBuilder.property("sex", 5).id(8, 8923088262035936044L).flags(4);
        entityBuilder.property("birthday", 6).id(14, 7580759175636650514L).flags(4);
        entityBuilder.property("type", 6).id(12, 4771596944743708196L).flags(4);
        entityBuilder.property("oldType", 5).id(9, 5703766918697637344L).flags(4);
        // Unlike the shared message entities, timestamp here is NOT_NULL but not indexed.
        entityBuilder.property("timestamp", 6).id(10, 556603753619458625L).flags(4);
        entityBuilder.entityDone();

// LikeYouMessage
        entityBuilder = modelBuilder.entity("LikeYouMessage");
        // LikeYouMessage numbers its properties 1 to 21 in declaration order. Its key is 11, and
        // id 19 and 20 are unused while lastPropertyId is 21.
        entityBuilder.id(25, 4738808147660749024L).lastPropertyId(21, 9159537172908473726L);
        entityBuilder.flags(1);
        // This entity has no oldType property, unlike the other entities with the shared message
        // fields.
        entityBuilder.property("action", 9).id(1, 1582717527319159203L);
        entityBuilder.property("msgId", 9).id(2, 3201980372027779359L).flags(2048).indexId(74, 2416661486195881108L);
        entityBuilder.property("seqId", 6).id(3, 8510326526089475281L).flags(4);
        entityBuilder.property("ackMsgId", 9).id(4, 8086608756477892964L);
        entityBuilder.property("sender", 9).id(5, 4625152455961089825L).flags(2048).indexId(75, 1620446741996471372L);
        entityBuilder.property("recipient", 9).id(6, 1648472174072815113L).flags(2048).indexId(76, 7212461443740650212L);
        entityBuilder.property("toUserId", 9).id(7, 2222526849185205998L);
        entityBuilder.property("content", 9).id(8, 3064704503693751421L);
        entityBuilder.property("ext", 9).id(9, 5607764704815134104L);
        entityBuilder.property("timestamp", 6).id(10, 5671223431122377342L).flags(12).indexId(77, 7098962864048062655L);
        // The key sits at id 11 here rather than 1. Code must not assume the key is always
        // property 1.
        entityBuilder.property("id", 6).id(11, 8916599902646096827L).flags(1);
        // This index, (78, 2772612661491353182), is the pair recorded as lastIndexId at the top of
        // getModel().
        entityBuilder.property("belongUid", 6).id(12, 5199587695735103858L).flags(12).indexId(78, 2772612661491353182L);
        entityBuilder.property("isRetract", 1).id(13, 3092810757804828860L).flags(4);
        entityBuilder.property("isModify", 1).id(21, 9159537172908473726L).flags(4);
        entityBuilder.property("status", 5).id(14, 2346513357300582389L).flags(4);
        entityBuilder.property("nature", 5).id(15, 380256644212104709L).flags(4);
        entityBuilder.property("atNicknames", 9).id(16, 8035518009944557274L);
        entityBuilder.property("type", 6).id(17, 2124417945205373299L).flags(4);
        entityBuilder.property("haveRead", 1).id(18, 604422505932653255L).flags(4);
        entityBuilder.entityDone();

// RetractMessage
        entityBuilder = modelBuilder.entity("RetractMessage");
        // RetractMessage links a retract event to the message it removes. Its six property ids are
        // contiguous.
        entityBuilder.id(23, 1952507465545648818L).lastPropertyId(6, 8049020457548160968L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 4523777551934227104L).flags(1);
        entityBuilder.property("belongUid", 6).id(2, 6975597503953198080L).flags(12).indexId(70, 7205613174500993236L);
        entityBuilder.property("seqId", 6).id(3, 7585661168266165555L).flags(4);
        // Both msgId and retractMsgId are hash-indexed. A lookup can go from the retract event's
        // own id, or from the id of the retracted message, without a scan.
        entityBuilder.property("msgId", 9).id(4, 3825955577777289311L).flags(2048).indexId(71, 6223543383369630634L);
        entityBuilder.property("action", 9).id(5, 7158382860837629995L);
        // retractMsgId with id 6 is the entity's highest property, matching lastPropertyId(6, …).
        entityBuilder.property("retractMsgId", 9).id(6, 8049020457548160968L).flags(2048).indexId(72, 4519869346122322866L);
        entityBuilder.entityDone();

// SequenceMessage
        entityBuilder = modelBuilder.entity("SequenceMessage");
        // SequenceMessage tracks sequence state per owner. Only belongUid is indexed, and
        // recipient and seqId are read by scan or by filtering the owner's rows.
        entityBuilder.id(12, 2044475431625802597L).lastPropertyId(8, 8260355957548441391L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 7492677509910312151L).flags(1);
        entityBuilder.property("belongUid", 6).id(6, 7959229171255359956L).flags(12).indexId(45, 3799287979509144266L);
        entityBuilder.property("action", 9).id(3, 2788985227554926398L);
        entityBuilder.property("seqId", 6).id(4, 5490201185954128523L).flags(4);
        entityBuilder.property("timestamp", 6).id(8, 8260355957548441391L).flags(4);
        // recipient is a plain nullable string here, not hash-indexed as in the chat message
        // entities.
        entityBuilder.property("recipient", 9).id(5, 8303050286806616174L);
        // newCount is a long (6) in this entity but an int (5) in SessionMessage. Copying between
        // the two needs a narrowing cast that can overflow above 2147483647.
        entityBuilder.property("newCount", 6).id(7, 9062275061617451780L).flags(4);
        entityBuilder.entityDone();

// SessionMessage
        entityBuilder = modelBuilder.entity("SessionMessage");
        // SessionMessage has the widest schema. Its ids go up to 68 (hasSelfReply), and a new
        // field takes 69.
        entityBuilder.id(13, 8378269324846332585L).lastPropertyId(68, 4256530428142345045L);
        entityBuilder.flags(1);
        entityBuilder.property("action", 9).id(3, 6558403196018333912L);
        entityBuilder.property("msgId", 9).id(4, 8132995498958339192L).flags(2048).indexId(50, 3061167680270326718L);
        // seqId has id 37 here, while it is 5 in several other message entities. Ids only need to
        // be unique within one entity.
        entityBuilder.property("seqId", 6).id(37, 4045588542668444458L).flags(4);
        entityBuilder.property("ackMsgId", 9).id(38, 6968876518420062721L);
        entityBuilder.property("sender", 9).id(27, 332661508282094539L).flags(2048).indexId(51, 8888387485909169008L);
        entityBuilder.property("recipient", 9).id(6, 7321051924279124117L).flags(2048).indexId(24, 2203934808562483182L);
        entityBuilder.property("toUserId", 9).id(34, 826217858040980223L);
        entityBuilder.property("content", 9).id(7, 1430720169132638777L);
        entityBuilder.property("ext", 9).id(39, 3933594794685916755L);
        entityBuilder.property("timestamp", 6).id(8, 1938083491895011137L).flags(12).indexId(68, 3685598886741982033L);
        entityBuilder.property("id", 6).id(1, 7327469545779280143L).flags(1);
        entityBuilder.property("belongUid", 6).id(33, 4306690466367572050L).flags(12).indexId(46, 8329909585321862908L);
        entityBuilder.property("isRetract", 1).id(45, 7369081003433947295L).flags(4);
        entityBuilder.property("isModify", 1).id(62, 8351564526277991027L).flags(4);
        entityBuilder.property("type", 6).id(44, 8054406520523772824L).flags(4);
        entityBuilder.property("oldType", 5).id(5, 3905292739243024375L).flags(4);
        entityBuilder.property("headUrl", 9).id(9, 8819268741418292309L);
        entityBuilder.property("headFrameId", 5).id(46, 6797620666619611561L).flags(4);
        entityBuilder.property("nickname", 9).id(10, 5914596939549480693L);
        entityBuilder.property("sex", 5).id(11, 4927252173078368619L).flags(4);
        entityBuilder.property("birthday", 6).id(56, 1373607898456543812L).flags(4);
        entityBuilder.property("packetId", 9).id(50, 1804410411250146761L);
        entityBuilder.property("expireTime", 6).id(51, 8137001772059966515L).flags(4);
        entityBuilder.property("packetMsgId", 9).id(52, 6798336027215593879L);
        entityBuilder.property("endTime", 6).id(57, 1618658218516510030L).flags(4);
        entityBuilder.property("extTitle", 9).id(31, 2926427390273302148L);
        entityBuilder.property("shareUpdateTime", 6).id(32, 5482515684182901949L).flags(4);
        entityBuilder.property("isMute", 1).id(12, 7416063232833026440L).flags(4);
        entityBuilder.property("atCount", 5).id(13, 7790246380660838L).flags(4);
        entityBuilder.property("callCount", 5).id(14, 3492481256118812019L).flags(4);
        // The counters atCount, callCount, newCount and otherCounts are NOT_NULL ints. They read
        // as 0 for a new session.
        entityBuilder.property("newCount", 5).id(15, 7803193142586041175L).flags(4);
        entityBuilder.property("showNewCount", 1).id(60, 8690463245934735450L).flags(4);
        entityBuilder.property("otherCounts", 5).id(63, 3412269297675632707L).flags(4);
        entityBuilder.property("draft", 9).id(42, 5888376178674431269L);
        entityBuilder.property("isSayHello", 1).id(16, 6946139437287360264L).flags(4);
        entityBuilder.property("isNotReplied", 1).id(54, 1715373987924806957L).flags(4);
        entityBuilder.property("isInit", 1).id(17, 2725061076268674842L).flags(4);
        entityBuilder.property("chatToll", 1).id(18, 2736626248955526752L).flags(4);
        entityBuilder.property("vipType", 5).id(19, 3648460960115997228L).flags(4);
        entityBuilder.property("vipExpiringTime", 6).id(20, 6436550127301860408L).flags(4);
        entityBuilder.property("registerTime", 6).id(55, 648506565556428413L).flags(4);
        entityBuilder.property("official", 5).id(35, 5566295607127234235L).flags(4);
        entityBuilder.property("userPower", 5).id(36, 8906215281392882851L).flags(4);
        entityBuilder.property("roomHeadUrl", 9).id(21, 8196401967866204464L);
        entityBuilder.property("roomName", 9).id(22, 7882527845192369057L);
        entityBuilder.property("roomRoleType", 5).id(23, 2750985409551672776L).flags(4);
        entityBuilder.property("groupName", 9).id(24, 8966774140647764140L);
        entityBuilder.property("groupHeadUrls", 9).id(25, 64602175566524736L);
        entityBuilder.property("bgUrl", 9).id(26, 5448363244452559471L);
        entityBuilder.property("isTop", 1).id(40, 4285404797374247953L).flags(4);
        entityBuilder.property("cpType", 5).id(43, 6702782405804842257L).flags(4);
        entityBuilder.property("hotLevel", 5).id(66, 2528021406408429502L).flags(4);
        entityBuilder.property("status", 5).id(41, 5289823836485319130L).flags(4);
        entityBuilder.property("likeYou", 1).id(47, 925808398088077507L).flags(4);
        entityBuilder.property("autoGreetingMsg", 1).id(61, 8879096163172420320L).flags(4);
        // systemMsgType uses flag 2 here as in ChatMessage, so it may be null.
        // firstReplyFemaleSysMsg below is a NOT_NULL boolean.
        entityBuilder.property("systemMsgType", 5).id(65, 7064750148422020172L).flags(2);
        entityBuilder.property("firstReplyFemaleSysMsg", 1).id(64, 7225481810758983002L).flags(4);
        entityBuilder.property("hasSelfReply", 1).id(68, 4256530428142345045L).flags(4);
        entityBuilder.property("sessionCreateTime", 6).id(67, 4360838093036745940L).flags(4);
        entityBuilder.entityDone();

// LogTable
        entityBuilder = modelBuilder.entity("LogTable");
        // LogTable stores key/value log rows with a priority. No property is indexed, so reads
        // scan the box.
        entityBuilder.id(14, 8258471103023722939L).lastPropertyId(5, 2937792918483506537L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 7156955606331199470L).flags(1);
        // priority is a NOT_NULL int that defaults to 0.
        entityBuilder.property("priority", 5).id(2, 4959828534734620563L).flags(4);
        entityBuilder.property("key", 9).id(3, 6155845984415201134L);
        entityBuilder.property("value", 9).id(4, 641364295169039865L);
        // Type 10 is Date. createTime maps to a java.util.Date stored as milliseconds, and with no
        // flags it may be null.
        entityBuilder.property("createTime", 10).id(5, 2937792918483506537L);
        entityBuilder.entityDone();

// MessageExcludeTable
        entityBuilder = modelBuilder.entity("MessageExcludeTable");
        // MessageExcludeTable lists message ids by string, with ids 1 to 3 contiguous.
        entityBuilder.id(15, 2828264593401917501L).lastPropertyId(3, 3839137167729094787L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 2192138840334694053L).flags(1);
        // The hash index on messageId makes exact-id checks fast. It does not declare the value
        // unique, so the same id can be stored twice.
        entityBuilder.property("messageId", 9).id(2, 3519976092900821143L).flags(2048).indexId(27, 1996325275028983403L);
        // Same Date mapping as LogTable.createTime: nullable and stored in milliseconds.
        entityBuilder.property("createTime", 10).id(3, 3839137167729094787L);
        entityBuilder.entityDone();

        // Serializes the whole model into the byte array that builder() passes to the
        // BoxStoreBuilder constructor.
        return modelBuilder.build();
    }
}
