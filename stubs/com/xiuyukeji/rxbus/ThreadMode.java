// Stand-in for the unserved com.xiuyukeji rxbus library: delivery thread of a @Subscribe method.
package com.xiuyukeji.rxbus;

public enum ThreadMode {
    /** On the posting thread. */
    POST,
    /** On the main looper (inline when posted from it). */
    MAIN
}
