/*
 * A major choice with a display name and a code. Static helpers create the placeholder, append it
 * to a list, and produce the name list the picker popup shows.
 */
package com.belsario.studentinfo.business.studentinfoquery.option;

import java.io.Serializable;
import java.util.ArrayList;

public class MajorOption implements Serializable {

    public String name = "";

    public String code = "";

    /**
     * 功能说明：获取默认选项
     */
    public static MajorOption createDefault() {
        MajorOption option = new MajorOption();
        option.name = "请选择";
        return option;
    }

    /**
     * 功能说明：获取名称集合
     */
    public static ArrayList<String> getNames(ArrayList<MajorOption> list) {
        ArrayList<String> result = new ArrayList<String>();
        // A null list returns an empty result. Names are added in list order, so popup positions
        // index the same list.
        for (int i = 0; list != null && i < list.size(); i++) {
            result.add(list.get(i).name);
        }
        return result;
    }

    public static void addDefault(ArrayList<MajorOption> majors) {
        majors.add(createDefault());
    }

    public boolean isDefault() {
        // Default requires both the placeholder name and an empty code. A parsed major that has a
        // code never matches.
        return "请选择".equals(name) && "".equals(code);
    }
}
