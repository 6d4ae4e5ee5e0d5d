/*
 * A grade choice identified only by its name. Static helpers build the placeholder, append it to a
 * list, and extract the names that the picker popup shows.
 */
package com.belsario.studentinfo.business.studentinfoquery.option;

import java.io.Serializable;
import java.util.ArrayList;

public class GradeOption implements Serializable {
    public String name = "";

    /**
     * 功能说明：获取默认选项
     */
    public static GradeOption createDefault() {
        GradeOption option = new GradeOption();
        option.name = "请选择";
        return option;
    }

    /**
     * 功能说明：获取名称集合
     */
    public static ArrayList<String> getNames(ArrayList<GradeOption> list) {
        ArrayList<String> result = new ArrayList<String>();
        // A null list produces an empty name list. The order of names matches the list, which
        // keeps popup positions aligned with indexes.
        for (int i = 0; list != null && i < list.size(); i++) {
            result.add(list.get(i).name);
        }
        return result;
    }

    public static void addDefault(ArrayList<GradeOption> grades) {
        grades.add(createDefault());
    }

    public boolean isDefault() {
        // Grades have no code, so the name alone decides: any grade whose name equals the
        // placeholder text counts as default, whether or not it was parsed.
        return "请选择".equals(name);
    }
}
