/*
 * Holds the settings for an extension capture session as an immutable value, with a fixed session
 * type of 2 that appears only in hashCode's seed and in toString. The constructor rejects a null
 * state callback or null session parameters. equals compares the executor and the extension state
 * callback by identity and the other fields by equality. hashCode mixes the same fields, so equal
 * objects hash alike.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

public final class ExtensionSessionConfigData {
    public final ArrayList outputConfigurations;
    public final SessionExecutor executor;
    public final SessionStateCallback stateCallback;
    public final int sessionTemplateId;
    public final Map sessionParameters;
    public final Integer extensionMode;
    public final ExtensionStateCallback extensionStateCallback;
    public final OutputConfig postviewOutputConfiguration;

    public ExtensionSessionConfigData(ArrayList outputConfigurations, SessionExecutor executor, CaptureStateCallback stateCallback,
                                      int sessionTemplateId, Map sessionParameters, Integer extensionMode,
                                      ExtensionStateCallback extensionStateCallback, OutputConfig postviewOutputConfiguration) {
        // Objects.requireNonNull throws NullPointerException here before any field is set; the
        // remaining arguments are stored without checks.
        Objects.requireNonNull(stateCallback);
        Objects.requireNonNull(sessionParameters);
        this.outputConfigurations = outputConfigurations;
        this.executor = executor;
        this.stateCallback = stateCallback;
        this.sessionTemplateId = sessionTemplateId;
        this.sessionParameters = sessionParameters;
        this.extensionMode = extensionMode;
        this.extensionStateCallback = extensionStateCallback;
        this.postviewOutputConfiguration = postviewOutputConfiguration;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ExtensionSessionConfigData)) return false;
        ExtensionSessionConfigData other = (ExtensionSessionConfigData) obj;
        if (!this.outputConfigurations.equals(other.outputConfigurations)) return false;
        // The executor and extensionStateCallback are compared by reference, so two distinct but
        // equivalent objects make the configs unequal.
        if (this.executor != other.executor) return false;
        if (!EqualityUtil.areEqual(this.stateCallback, other.stateCallback)) return false;
        if (this.sessionTemplateId != other.sessionTemplateId) return false;
        if (!EqualityUtil.areEqual(this.sessionParameters, other.sessionParameters)) return false;
        if (!this.extensionMode.equals(other.extensionMode)) return false;
        if (this.extensionStateCallback != other.extensionStateCallback) return false;
        return EqualityUtil.areEqual(this.postviewOutputConfiguration, other.postviewOutputConfiguration);
    }

    @Override
    public final int hashCode() {
        // The seed is the hash of the constant session type 2, which is 2. Each field then folds
        // in as result * 31 + hash, so after outputConfigurations the value is 62 plus that list's
        // hash.
        int result = Integer.hashCode(2);
        result = result * 31 + this.outputConfigurations.hashCode();
        result = result * 31 + this.executor.hashCode();
        result = result * 31 + this.stateCallback.hashCode();
        result = result * 31 + Integer.hashCode(this.sessionTemplateId);
        result = result * 31 + this.sessionParameters.hashCode();
        result = result * 31 + this.extensionMode.hashCode();
        result = result * 31 + this.extensionStateCallback.hashCode();
        var postview = this.postviewOutputConfiguration;
        // A null postview configuration contributes 0.
        result = result * 31 + (postview == null ? 0 : postview.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        // sessionType=2 is printed as a literal because the session type is not stored in a field.
        return "ExtensionSessionConfigData(sessionType=2, outputConfigurations=" + this.outputConfigurations + 
            ", executor=" + this.executor + ", stateCallback=" + this.stateCallback + 
            ", sessionTemplateId=" + this.sessionTemplateId + ", sessionParameters=" + this.sessionParameters + 
            ", extensionMode=" + this.extensionMode + ", extensionStateCallback=" + this.extensionStateCallback + 
            ", postviewOutputConfiguration=" + this.postviewOutputConfiguration + ")";
    }
}
