// Stand-in for Umeng push's UMessage (com.umeng.message; the served push 6.0.1 lacks calls the app
// makes, so push is a stand-in): the fields of a received push message the app reads.
package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Map;

public class UMessage {
    public String title;
    public String text;
    public String ticker;
    public int builder_id;
    public Map<String, String> extra = new HashMap<>();
}
