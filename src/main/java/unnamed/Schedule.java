/*
 * Opening schedule of one place, read from a binary stream. The stream holds a week type, a start
 * date and an end date, then, for each weekday from Monday, a count of opening ranges followed by
 * that many start and end pairs. isOpenOn decides whether the schedule applies to a date by
 * checking week parity and a month-day window. getHoursOn returns a copy of one weekday's ranges;
 * for the evening view it first prepends the part of a previous-day range that ran past 2400,
 * fetched through the place.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Calendar;

public final class Schedule
{
  private byte weekType = 0;
  private int startDate = 0;
  private int endDate = 0;
  
  private int[][][] hours = new int[7][][];
  
  /**
   * Index 0 is Monday through 6 for Sunday, matching the hours array; any other value returns
   * null.
   */
  public static String dayName(int day)
  {
    switch (day)
    {
      case 0: return NewsData.getString("monday");
      case 1: return NewsData.getString("tuesday");
      case 2: return NewsData.getString("wednesday");
      case 3: return NewsData.getString("thursday");
      case 4: return NewsData.getString("friday");
      case 5: return NewsData.getString("saturday");
      case 6: return NewsData.getString("sunday");
    }
    
    return null;
  }
  
  public Schedule(DataInputStream stream) throws IOException
  {
    weekType = stream.readByte();
    startDate = stream.readInt();
    endDate = stream.readInt();
    
    // Opening ranges for each day of the week, Monday first
    for (int i = 0; i < 7; i++)
    {
      // A count of zero or less, including negative byte values, leaves that day's entry null, and
      // getHoursOn then returns null for it.
      byte rangeCount = stream.readByte();
      if (rangeCount > 0)
      {
        hours[i] = new int[rangeCount][2];
        for (int j = 0; j < hours[i].length; j++)
        {
          hours[i][j][0] = stream.readInt();
          hours[i][j][1] = stream.readInt();
        }
      }
    }
  }
  
  public final byte getWeekType()
  {
    return weekType;
  }
  
  public final int getStartDate()
  {
    return startDate;
  }
  
  public final boolean isOpenOn(Calendar calendar)
  {
    // Week parity check
    if (weekType != 0)
    {
      // Type 1 requires an even week of the year and type 2 an odd one; 0 and any other value skip
      // the check. Week numbers follow the calendar's own first-day and minimal-days settings.
      int week = calendar.get(Calendar.WEEK_OF_YEAR);
      if (weekType == 1 && (week % 2) != 0 ||
          weekType == 2 && (week % 2) != 1)
        return false;
    }
      
    // Dátum check
    int actual = (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
    // The date is encoded as month times 100 plus day, so March 15 gives 315, and both bounds are
    // inclusive. A window whose start lies after its end, such as 1101 to 228, matches no date.
    return startDate <= actual && endDate >= actual;
  }
  
  final protected int[][] getHoursOn(Calendar calendar, Place place, boolean evening, boolean midnightSplit)
  {
    int index = 0;
    // Maps the calendar's Sunday-first day constants to the Monday-first index used by hours.
    switch (calendar.get(Calendar.DAY_OF_WEEK))
    {
      case Calendar.MONDAY: index = 0; break;
      case Calendar.TUESDAY: index = 1; break;
      case Calendar.WEDNESDAY: index = 2; break;
      case Calendar.THURSDAY: index = 3; break;
      case Calendar.FRIDAY: index = 4; break;
      case Calendar.SATURDAY: index = 5; break;
      case Calendar.SUNDAY: index = 6; break;
    }
    
    int[][] calculatedHour = hours[index];
    int previousOffset = -1;
    
    // Last day chec
    if (evening)
    {
      // Moves the caller's calendar back 24 hours and does not restore it, so after the call the
      // calendar reads the previous day. The previous day is requested with evening set to false.
      calendar.setTimeInMillis(calendar.getTimeInMillis() - 24 * 3600 * 1000);
      int[][] otherDay = place.getHoursFor(calendar, false, midnightSplit);
      
      // Előző nap correction
      if (otherDay != null)
      {
        // Megnézzük,hogy volt-e tegnap hours
        for (int i = 0; i < otherDay.length; i++)
          if (otherDay[i][1] > 2400)
            previousOffset = otherDay[i][1] - 2400;
      
        // Ha volt, akkor beszúrjuk a 0 kezdetű rangeet
        if (previousOffset != -1)
        {
          // If several previous-day ranges end past 2400, the last one sets the offset. A previous
          // end of 2630 gives an offset of 230, so a new first range 0 to 230 is placed before
          // this day's own ranges, or stands alone when this day has none.
          calculatedHour = new int[hours[index] != null ? hours[index].length + 1 : 1][2];
          calculatedHour[0][0] = 0;
          calculatedHour[0][1] = previousOffset;
      
          if (hours[index] != null)
          {
            for (int i = 0; i < hours[index].length; i++)
            {
              calculatedHour[i + 1] = hours[index][i];
            }
          }
        }
      }
    }
    
    // Return a copy so the stored ranges are never modified by callers
    int[][] result = null;
    if (calculatedHour == null)
      result = null;
    else
    {
      result = new int[calculatedHour.length][2];
      for (int i = 0; i < result.length; i++)
      {
        result[i][0] = calculatedHour[i][0];
        result[i][1] = calculatedHour[i][1];
      }
      
      // With midnightSplit, any end past 2400 is reduced by 2400; for example, 2630 becomes 230.
      if (evening && midnightSplit)
      {
        for (int i = 0; i < result.length; i++)
        {
          if (result[i][1] > 2400)
            result[i][1] -= 2400;
        }
      }
    }
      
    return result;
  }

  /**
   * Returns the stored array itself, not a copy, so changes made by callers alter this schedule.
   */
  public final int[][][] getHours()
  {
    return hours;
  }

  public final int getEndDate()
  {
    return endDate;
  }
}
