/*
 * Defines a protobuf-lite-style message with several int fields, two booleans and two strings, and
 * registers one shared default instance with BaseProtoMessage when the class loads. dispatchMethod
 * answers numbered requests with that default, fresh instances, builders or schema info.
 */
package unnamed;

public final class ScannerMessage extends BaseProtoMessage implements ProtoMessageView {
    private int version;
    private int maxWidth;
    private int minHeight;
    private int bitField;
    private int maxHeight;
    private int minWidth;
    private boolean enabled;

    private boolean defaultFlag = true;
    private String label = "";
    private String hint = "";

    private static final ScannerMessage DEFAULT_INSTANCE = new ScannerMessage();

    static {
        // Runs after DEFAULT_INSTANCE is assigned, because static initializers execute in textual
        // order, so a non-null instance is registered.
        BaseProtoMessage.registerDefault(ScannerMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatchMethod(int methodId, BaseProtoMessage receiver) {
        Object result;
        // Ids are 1-based: 4 returns a new empty message, 6 the shared default, and unknown ids
        // null.
        switch (methodId - 1) {
            case 0:
                result = (byte) 1;
                break;
            case 1:
                result = null;
                break;
            case 2:
                Object[] args = {"", "", "", ProtoEnumVerifiers.sizeVerifier, "", "", ProtoEnumVerifiers.modeVerifier, "", ProtoEnumVerifiers.levelVerifier, "", ProtoEnumVerifiers.levelVerifier, "", ProtoEnumVerifiers.levelVerifier, "", ""};
                result = new ProtoSchemaInfo(DEFAULT_INSTANCE, "", args);
                break;
            case 3:
                result = new ScannerMessage();
                break;
            case 4:
                result = new ProtoBuilder(26, DEFAULT_INSTANCE);
                break;
            case 5:
                result = DEFAULT_INSTANCE;
                break;
            default:
                result = null;
        }
        return result;
    }
}
