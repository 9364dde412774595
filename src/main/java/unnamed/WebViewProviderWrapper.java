/*
 * Holds the WebView provider boundary interface given at construction, so callers reach it through
 * a single final field.
 */
package unnamed;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public final class WebViewProviderWrapper {
    public final WebViewProviderBoundaryInterface boundaryInterface;

    public WebViewProviderWrapper(WebViewProviderBoundaryInterface webViewProviderBoundaryInterface) {
        this.boundaryInterface = webViewProviderBoundaryInterface;
    }
}
