/*
 * A college choice with a code and a display name. Static helpers build the placeholder, append it
 * to a list, and extract the names the picker popup shows.
 */
package com.belsario.studentinfo.business.studentinfoquery.option;

import java.io.Serializable;
import java.util.ArrayList;

public class CollegeOption implements Serializable {

    public String code = "";

    public String name = "";

    /**
     * 功能说明：获取默认选项
     */
    public static CollegeOption createDefault() {
        CollegeOption option = new CollegeOption();
        option.name = "请选择";
        return option;
    }

    /**
     * 功能说明：获取名称集合
     */
    public static ArrayList<String> getNames(ArrayList<CollegeOption> list) {
        ArrayList<String> result = new ArrayList<String>();
        // A null list gives an empty result. Otherwise the names come out in list order, so a
        // popup position maps back to the same list index.
        for (int i = 0; list != null && i < list.size(); i++) {
            result.add(list.get(i).name);
        }
        return result;
    }

    public static void addDefault(ArrayList<CollegeOption> colleges) {
        colleges.add(createDefault());
    }

    public boolean isDefault() {
        // Both fields must match: an empty code and the placeholder name. A college option that
        // has a code is never default.
        return "".equals(code) && "请选择".equals(name);
    }
}
