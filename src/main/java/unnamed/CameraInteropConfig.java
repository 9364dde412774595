/*
 * Immutable holder for a camera device state callback, a capture session listener and a retry
 * timeout, with equality, hashing and string form all computed from those three public final
 * fields.
 */
package unnamed;

import android.hardware.camera2.CameraDevice;

public final class CameraInteropConfig {
    public final CameraDevice.StateCallback cameraDeviceStateCallback;
    public final CaptureSessionListener cameraCaptureSessionListener;
    public final RetryTimeout cameraOpenRetryMaxTimeoutNs;

    public CameraInteropConfig(CameraDevice.StateCallback cameraDeviceStateCallback,
                               CaptureSessionListener cameraCaptureSessionListener,
                               RetryTimeout cameraOpenRetryMaxTimeoutNs) {
        this.cameraDeviceStateCallback = cameraDeviceStateCallback;
        this.cameraCaptureSessionListener = cameraCaptureSessionListener;
        this.cameraOpenRetryMaxTimeoutNs = cameraOpenRetryMaxTimeoutNs;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CameraInteropConfig)) return false;
        var config = (CameraInteropConfig)other;
        // Fields are compared in declaration order, and the first difference ends the comparison.
        if (!EqualityUtil.areEqual(this.cameraDeviceStateCallback, config.cameraDeviceStateCallback)) return false;
        if (!EqualityUtil.areEqual(this.cameraCaptureSessionListener, config.cameraCaptureSessionListener)) return false;
        if (!EqualityUtil.areEqual(this.cameraOpenRetryMaxTimeoutNs, config.cameraOpenRetryMaxTimeoutNs)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        var callbackHash = this.cameraDeviceStateCallback == null ? 0 : this.cameraDeviceStateCallback.hashCode();
        var listenerHash = this.cameraCaptureSessionListener == null ? 0 : this.cameraCaptureSessionListener.hashCode();
        // The timeout contributes the hash of its nanos value, not its own hashCode, and a null
        // field of any kind contributes 0.
        var timeoutHash = this.cameraOpenRetryMaxTimeoutNs != null ? Long.hashCode(this.cameraOpenRetryMaxTimeoutNs.nanos) : 0;
        // Example: three null fields give (0*31+0)*31+0 = 0, and field hashes 1, 2 and 3 give
        // (1*31+2)*31+3 = 1026.
        return (callbackHash * 31 + listenerHash) * 31 + timeoutHash;
    }

    @Override
    public final String toString() {
        // With all fields null this yields CameraInteropConfig(cameraDeviceStateCallback=null,
        // cameraCaptureSessionListener=null, cameraOpenRetryMaxTimeoutNs=null), since appending a
        // null Object writes "null".
        var builder = new StringBuilder("CameraInteropConfig(cameraDeviceStateCallback=");
        builder.append(this.cameraDeviceStateCallback);
        builder.append(", cameraCaptureSessionListener=");
        builder.append(this.cameraCaptureSessionListener);
        builder.append(", cameraOpenRetryMaxTimeoutNs=");
        builder.append(this.cameraOpenRetryMaxTimeoutNs);
        builder.append(')');
        return builder.toString();
    }
}
