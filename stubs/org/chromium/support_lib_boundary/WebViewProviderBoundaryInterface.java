// Stands in for the WebView support library's boundary interface of a WebView provider; the
// wrapper only keeps it.
package org.chromium.support_lib_boundary;

public interface WebViewProviderBoundaryInterface {
}
