// Stand-in for cn.jpush.android.api (the push service, not rebuilt): told the result of setting an alias and tags.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
