/*
 * Holds app-wide mutable static values that any code can read or overwrite: a base service
 * address, an integer starting at zero, and four strings starting empty.
 */
package com.obvelia.medical.obvelia.discussion.get_set;

public class Urlconstant {
    public static int frag;
    public static String BaseUrl;
    public static String content;
    public static String information;
    public static String title;
    public static String company_name;

    static {
        Urlconstant.frag = 0;
        Urlconstant.BaseUrl = "https://discussion-service.example/api/";
        Urlconstant.content = "";
        Urlconstant.information = "";
        Urlconstant.title = "";
        Urlconstant.company_name = "";
    }
}
