/*
 * A class choice with a display name and a code. Static helpers build the placeholder option,
 * append it to a list, and turn a list into the names shown in the picker popup.
 */
package com.belsario.studentinfo.business.studentinfoquery.option;

import java.io.Serializable;
import java.util.ArrayList;

public class ClassOption implements Serializable {

    public String name = "";

    public String code = "";

    /**
     * 功能说明：获取默认选项
     */
    public static ClassOption createDefault() {
        ClassOption option = new ClassOption();
        option.name = "请选择";
        return option;
    }

    /**
     * 功能说明：获取名称集合
     */
    public static ArrayList<String> getNames(ArrayList<ClassOption> list) {
        ArrayList<String> result = new ArrayList<String>();
        // A null list yields an empty result. Names keep list order, so popup positions match list
        // indexes.
        for (int i = 0; list != null && i < list.size(); i++) {
            result.add(list.get(i).name);
        }
        return result;
    }

    public static void addDefault(ArrayList<ClassOption> classes) {
        classes.add(createDefault());
    }

    public boolean isDefault() {
        // Only an option with an empty code and the placeholder name counts as default, so an
        // option named 请选择 that has a code does not.
        return "".equals(code) && "请选择".equals(name);
    }
}
