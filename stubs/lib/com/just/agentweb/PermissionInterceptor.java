// Stand-in for com.just.agentweb (not served here): the app's hook on a page's permission requests (the stand-in grants pages none).
package com.just.agentweb;

public interface PermissionInterceptor {
    boolean intercept(String url, String[] permissions, String action);
}
