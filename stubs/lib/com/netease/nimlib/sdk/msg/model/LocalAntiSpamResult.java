// Stand-in for the Netease IM SDK types that the in-tree SDK fragments call (the SDK isn't served by any registry): only the members they call.
package com.netease.nimlib.sdk.msg.model;

/** The local keyword filter's verdict: the matching rule's operate (0 = no hit) and the text, replaced where asked. */
public class LocalAntiSpamResult {
    private final int operator;
    private final String content;

    public LocalAntiSpamResult(int operator, String content) {
        this.operator = operator;
        this.content = content;
    }

    public int getOperator() { return operator; }
    public String getContent() { return content; }
}
