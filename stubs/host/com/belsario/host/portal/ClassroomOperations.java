package com.belsario.host.portal;

import com.belsario.core.endpoints.ServiceConstants;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.dom4j.Element;

/**
 * The portal stand-in's free-classroom service: time slots, positions, classroom types, and the
 * classrooms free in a time slot on a date, computed from the rooms and their bookings.
 */
class ClassroomOperations {
	static void register(PortalServer portal) {
		String path = ServiceConstants.ENDPOINT_CLASSROOM_QUERY;
		portal.on(path, ServiceConstants.FUN_CLASS_PERIODTIME_QUERY, p -> Rows.answer(Rows.load("classroom_times")));
		portal.on(path, ServiceConstants.FUN_CLASSROOM_POSITION, p -> Rows.answer(Rows.load("classroom_positions")));
		portal.on(path, ServiceConstants.FUN_CLASSROOM_CATEGORY, p -> Rows.answer(Rows.load("classroom_types")));
		portal.on(path, ServiceConstants.FUN_CLASSROOM_QUERY, p -> {
			// A room booked in the slot on that date, or weekly on that weekday, is not free.
			String date = String.format("%04d-%02d-%02d", Integer.parseInt(p.get("year")),
					Integer.parseInt(p.get("month")), Integer.parseInt(p.get("day")));
			Set<String> booked = new HashSet<String>();
			for (Element booking : Rows.filter(Rows.load("classroom_bookings"), "sjd", p.get("sjd"))) {
				if (date.equals(Rows.text(booking, "rq")) || p.get("xqj").equals(Rows.text(booking, "xqj"))) {
					booked.add(Rows.text(booking, "jsdm"));
				}
			}
			List<Element> free = new ArrayList<Element>();
			for (Element room : Rows.filter(Rows.load("classrooms"), "xqdm", p.get("xqdm"), "lbdm", p.get("lbdm"))) {
				if (!booked.contains(Rows.text(room, "jsdm"))) {
					free.add(room);
				}
			}
			return Rows.answer(free);
		});
	}
}
