/*
 * Routes a tap in the controller's shared popup to the matching SelectionCallback method. It
 * closes the popup first. It then uses the controller's selectedType, which the last picker shown
 * set, to choose which option list the tapped position indexes.
 */
package com.belsario.studentinfo.business.studentinfoquery.controller;

import com.belsario.core.view.FuncListPopupWindow;

class ItemClickHandler implements
        FuncListPopupWindow.FuncListOnItemClickListener {
    final StudentInfoQueryController controller;
    ItemClickHandler(StudentInfoQueryController controller) {
        this.controller = controller;
    }

    @Override
    public void onFuncListDismiss() {

    }

    @Override
    public void onFuncListOnItemClick(int position) {
        // The popup is dismissed first, so it closes even when no callback is set.
        controller.popup.dismiss();
        if (controller.callback != null) {
            // The values 0 to 3 mean grade, college, major and class. Any other value, such as the
            // initial -1, delivers nothing. The position lines up with the list because the
            // popup's names were built from that same list in the same order.
            if (controller.selectedType == 0) {
                controller.callback.onGradeSelected(controller.grades.get(position));
            } else if (controller.selectedType == 1) {
                controller.callback.onCollegeSelected(controller.colleges.get(position));
            } else if (controller.selectedType == 2) {
                controller.callback.onMajorSelected(controller.majors.get(position));
            } else if (controller.selectedType == 3) {
                controller.callback.onClassSelected(controller.classes.get(position));
            }
        }
    }

    @Override
    public void onFuncListShow() {
    }


}
