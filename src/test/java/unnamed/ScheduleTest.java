/*
 * Plain JUnit tests of opening hours. Each Place is written through GuideWriter.Item into bytes
 * and read back by Place's stream constructor, so the rules take the same binary path as loaded
 * data. Dates are month × 100 + day, and times are hours × 100 + minutes, with ends past 2400
 * running into the next day. isOpenNow reads the real clock, so at() moves the default time zone
 * to put "now" at a chosen minute, and the test restores the zone afterwards.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.Test;

/** Opening hours: Schedule.isOpenOn, Schedule.getHoursOn (through Place) and Place.isOpenNow. */
public class ScheduleTest {

	static Place place(GuideWriter.Rule... rules) throws IOException {
		// Kind 10 with title string 0: only the rules matter here.
		GuideWriter.Item item = new GuideWriter.Item(10, 0);
		item.rules = rules;
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		item.write(new DataOutputStream(b));
		return new Place(new DataInputStream(new ByteArrayInputStream(b.toByteArray())));
	}

	static Schedule rule(int weekType, int from, int to) throws IOException {
		// All seven days are null, which is enough for isOpenOn, since it checks only week parity
		// and the date window.
		return place(new GuideWriter.Rule(weekType, from, to, new int[7][])).getTimeRules()[0];
	}

	/** A day of 2024 with ISO weeks (10 July: week 28, 17 July: week 29). */
	static Calendar day(int month, int day) {
		// Calendar months start at 0, so the month is shifted down by one.
		Calendar c = new GregorianCalendar(2024, month - 1, day);
		c.setFirstDayOfWeek(Calendar.MONDAY);
		// Weeks start on Monday and the first week needs four days, as in ISO weeks: 10 July 2024
		// falls in even week 28.
		c.setMinimalDaysInFirstWeek(4);
		return c;
	}

	/** Makes the local time of day, in minutes, what the default time zone shows now. */
	public static void at(int minutes) {
		// Current minutes since midnight UTC.
		long now = System.currentTimeMillis() / 60000 % 1440;
		// The offset is target minus now, brought into -720..719 minutes. For example, at 23:00
		// UTC (1380) with a target of 60, (60 - 1380 + 2160) % 1440 - 720 = 120, and 23:00 + 2 h
		// gives 1:00.
		TimeZone.setDefault(new SimpleTimeZone((int) ((minutes - now + 2160) % 1440 - 720) * 60000, "T"));
	}

	@Test
	public void isOpenOnChecksWeekParityAndDateWindow() throws IOException {
		// Week type 1 matches even weeks and 2 odd weeks. The spring window runs from 1 March to
		// 31 October inclusive, so 29 February 2024 falls outside it.
		Schedule even = rule(1, 101, 1231), odd = rule(2, 101, 1231), spring = rule(0, 301, 1031);
		assertTrue(even.isOpenOn(day(7, 10)));
		assertFalse(even.isOpenOn(day(7, 17)));
		assertFalse(odd.isOpenOn(day(7, 10)));
		assertTrue(odd.isOpenOn(day(7, 17)));
		assertTrue(spring.isOpenOn(day(3, 1)));
		assertTrue(spring.isOpenOn(day(10, 31)));
		assertFalse(spring.isOpenOn(day(2, 29)));
		assertFalse(spring.isOpenOn(day(11, 1)));
	}

	@Test
	public void getHoursOnAddsThePreviousDaysRangePastMidnight() throws IOException {
		int[] d = {900, 1700};
		// Friday runs until 2:30 on Saturday; 12 to 14 July 2024 are Friday to Sunday
		Place p = place(new GuideWriter.Rule(0, 101, 1231, d, d, d, d, new int[] {1500, 2630}, new int[] {1000, 1200}, null));
		// Saturday gets 0 to 230 (2630 - 2400) carried over from Friday, ahead of its own 10:00 to
		// 12:00.
		assertArrayEquals(new int[][] {{0, 230}, {1000, 1200}}, p.getOpenHours(day(7, 13)));
		// Saturday ends by 12:00 and Sunday has no hours, so nothing is carried into Sunday.
		assertNull(p.getOpenHours(day(7, 14)));
		// Wednesday's range ends at 17:00, so Thursday gets no carried range.
		assertArrayEquals(new int[][] {{900, 1700}}, p.getOpenHours(day(7, 11)));
		// shown wrapped past midnight, kept as stored
		assertArrayEquals(new int[][] {{1500, 230}}, p.getOpenHours(day(7, 12)));
		// With these flags, the stored end of 2630 is returned unwrapped.
		assertArrayEquals(new int[][] {{1500, 2630}}, p.getHoursFor(day(7, 12), true, false));
		assertEquals(2630, p.getTimeRules()[0].getHours()[4][0][1]);
	}

	@Test
	public void isOpenNowCountsTheRangeRunningPastMidnight() throws IOException {
		// Every day runs from 15:00 to 2:30 on the next day.
		int[] d = {1500, 2630};
		Place p = place(new GuideWriter.Rule(0, 101, 1231, d, d, d, d, d, d, d));
		TimeZone zone = TimeZone.getDefault();
		try {
			at(60);
			// At 1:00, the place is open through the previous day's range carried past midnight.
			assertTrue(p.isOpenNow());
			at(180);
			assertFalse(p.isOpenNow());
			at(960);
			assertTrue(p.isOpenNow());
			at(840);
			// 14:00 is before opening and past the carried range, so the place is closed.
			assertFalse(p.isOpenNow());
		} finally {
			// Restored so that later tests see the original zone.
			TimeZone.setDefault(zone);
		}
	}
}
