// Stand-in for com.just.agentweb (not served here): how links to other apps open (the stand-in does not ask).
package com.just.agentweb;

public class DefaultWebClient {
    public enum OpenOtherPageWays { ASK }
}
