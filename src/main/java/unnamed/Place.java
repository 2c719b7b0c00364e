/*
 * Decodes one place record field by field from a DataInputStream and then serves it through
 * getters. Text is never cached: each getter resolves ids through NewsData on every call, and the
 * list getters build a fresh String array each time, or return null when that block was absent
 * from the stream. Coordinates are kept as integer millionths of a degree. Opening-hour queries
 * scan timeRules in stored order and use the first Schedule whose isOpenOn accepts the calendar.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Calendar;

/**
 * Place record read from a binary stream; text fields are stored as ids resolved through
 * NewsData.getStringAt.
 */
public final class Place {

	/**
	 * Read as a signed byte, so stored values above 127 come back negative.
	 */
	private int kind = 0;

	private int titleId = 0;

	/**
	 * Parallel to nameTypes: index i of both arrays comes from the same type-byte and id pair in
	 * the stream.
	 */
	private int[] nameIds = null;

	private byte[] nameTypes = null;

	/**
	 * -1 means no audio file, and getAudioPath then returns null.
	 */
	private int audioId = -1;

	private ImageId[] images = null;

	private DetailRef[] relatedEntries = null;

	private int[] addressIds = null;

	private int[] phoneIds = null;

	private int[] priceIds = null;

	private int[] factIds = null;

	private int[] emailIds = null;

	private int[] webIds = null;

	private DetailRef[] trips = null;

	private boolean hasLocation = false;

	/**
	 * In millionths of a degree; stays 0 unless the location flag inside the address block was 1.
	 */
	private int latitudeMicro = 0;

	private int longitudeMicro = 0;

	/**
	 * Stays -1 unless the email block is present, because the stream stores it there rather than
	 * with the prices.
	 */
	private int pricesTitleId = -1;

	/**
	 * Stays -1 unless the web block is present.
	 */
	private int factsTitleId = -1;
	
	private short[] sequence = null;

	private int lengthId = -1;

	private byte difficulty = 0;

	private CoordinateList[] route = null;

	private ImageId mainLink = null;

	private Schedule[] timeRules = null;

	public byte getDifficulty() {
		return difficulty;
	}

	public double getLatitude() {
		// For example, 50087451 becomes 50.087451; a place without a location reports 0.0.
		return latitudeMicro / 1000000.0;
	}

	public int getKind() {
		return kind;
	}

	public ImageId getMainLink() {
		return mainLink;
	}

	public String getAudioPath() {
		return audioId != -1 ? NewsData.getStringAt(audioId) : null;
	}

	/**
	 * Same scan as findRule, but builds a fresh Calendar for each rule it tests; returns null when
	 * no rule matches.
	 */
	public Schedule findRuleNow() {
		if (timeRules != null) {
			for (int i = 0; i < timeRules.length; i++) {
				if (timeRules[i].isOpenOn(Calendar.getInstance())) {
					return timeRules[i];
				}
			}
			return null;
		}
		return null;
	}

	/**
	 * Earlier rules win when several accept the calendar; returns null when none does.
	 */
	public Schedule findRule(Calendar calendar) {
		if (timeRules != null) {
			for (int i = 0; i < timeRules.length; i++) {
				if (timeRules[i].isOpenOn(calendar)) {
					return timeRules[i];
				}
			}
			return null;
		}
		return null;
	}

	public boolean hasLocation() {
		return hasLocation;
	}
	
	public DetailRef[] getRelatedEntries() {
		return relatedEntries;
	} 
	
	public ImageId[] getImages() {
		return images;
	} 

	/**
	 * The constructor always sets nameIds, so this never returns null; a name count of zero yields
	 * an empty array.
	 */
	public String [] getDescriptions(){
		String names[] = new String[nameIds.length];
		for (int i = 0; i < nameIds.length; i++ ){
			names[i] = NewsData.getStringAt(nameIds[i]);
		}
		return names;
	}
	
	public CoordinateList[] getRoute() {
		return route;
	}

	public Schedule[] getTimeRules() {
		return timeRules;
	}

	public int[][] getOpenHours(Calendar calendar) {
		return getHoursFor(calendar, true, true);
	}

	/**
	 * Returns only the first matching rule's hours, even if later rules also match, and null when
	 * none matches. The two flags are passed unchanged to Schedule.getHoursOn.
	 */
	public int[][] getHoursFor(Calendar calendar,
			boolean evening, boolean midnightSplit) {
		int[][] result = null;
		if (timeRules != null) {
			for (int i = 0; i < timeRules.length; i++) {
				if (timeRules[i].isOpenOn(calendar)) {
					result = timeRules[i].getHoursOn(calendar, this,
							evening, midnightSplit);
					break;
				}
			}
			return result;
		}
		return null;
	}

	public double getLongitude() {
		return longitudeMicro / 1000000.0;
	}

	public String getTitle() {
		return NewsData.getStringAt(titleId);
	}

	/**
	 * Each returned pair is an inclusive HHMM range, so at 14:05 (hm 1405) the pair 900 and 1800
	 * counts as open, as does 1800 itself; no matching rule means closed.
	 */
	public boolean isOpenNow() {
		Calendar c = Calendar.getInstance();
		// current time as HHMM
		int hm = c.get(Calendar.HOUR_OF_DAY) * 100 + c.get(Calendar.MINUTE);
		int[][] hours = getHoursFor(c, true, false);
		if (hours != null) {
			for (int j = 0; j < hours.length; j++) {
				int[] range = hours[j];
				if (range[0] <= hm && range[1] >= hm)
					return true;
			}
			return false;
		}
		return false;
	}

	public DetailRef[] getTrips() {
		return trips;
	}

	/**
	 * Builds a fresh array on each call; returns null, not an empty array, when the email block
	 * was absent.
	 */
	public String[] getEmailAddresses() {
		String[] result = null;
		if (emailIds != null) {
			result = new String[emailIds.length];
			for (int i = 0; i < emailIds.length; i++) {
				result[i] = NewsData.getStringAt(emailIds[i]);
			}
		}
		return result;
	}

	/**
	 * Returns null when the inner length flag was absent.
	 */
	public String getLength() {
		return lengthId == -1 ? null : NewsData.getStringAt(lengthId);
	}

	public String[] getWebs() {
		String[] result = null;
		if (webIds != null) {
			result = new String[webIds.length];
			for (int i = 0; i < webIds.length; i++) {
				result[i] = NewsData.getStringAt(webIds[i]);
			}
		}
		return result;
	} 

	public String getPricesTitle() {
		return NewsData.getStringAt(pricesTitleId);
	}

	public String[] getAddresses() {
		String[] result = null;
		if (addressIds != null) {
			result = new String[addressIds.length];
			for (int i = 0; i < addressIds.length; i++) {
				result[i] = NewsData.getStringAt(addressIds[i]);
			}
		}
		return result;
	}

	public String getFactsTitle() {
		return NewsData.getStringAt(factsTitleId);
	}

	public String[] getPhones() {
		String[] result = null;
		if (phoneIds != null) {
			result = new String[phoneIds.length];
			for (int i = 0; i < phoneIds.length; i++) {
				result[i] = NewsData.getStringAt(phoneIds[i]);
			}
		}
		return result;
	}

	public String[] getPrices() {
		String[] result = null;
		if (priceIds != null) {
			result = new String[priceIds.length];
			for (int i = 0; i < priceIds.length; i++) {
				result[i] = NewsData.getStringAt(priceIds[i]);
			}
		}
		return result;
	}

	public String[] getFacts() {
		String[] result = null;
		if (factIds != null) {
			result = new String[factIds.length];
			for (int i = 0; i < factIds.length; i++) {
				result[i] = NewsData.getStringAt(factIds[i]);
			}
		}
		return result;
	}

	/**
	 * Fields must be read in exactly this order to match the writer, and each optional block is
	 * guarded by a flag byte where only 1 means present. An IOException, such as the stream ending
	 * mid-record, means no Place is built.
	 */
	public Place(DataInputStream dis) throws IOException {
		kind = dis.readByte();
		titleId = dis.readInt();
		// Counts are signed bytes, so a count byte above 127 is negative and creating the array
		// throws NegativeArraySizeException.
		byte nameCount = dis.readByte();
		nameIds = new int[nameCount];
		nameTypes = new byte[nameCount];
		for (int i = 0; i < nameCount; i++) {
			nameTypes[i] = dis.readByte();
			nameIds[i] = dis.readInt();
		}
		// Optional block: addresses, phones, prices and facts, then the optional coordinate
		// pair, which can only appear inside this block.
		if (dis.readByte() == 1) {
			addressIds = new int[dis.readByte()];
			for (int i = 0; i < addressIds.length; i++) {
				addressIds[i] = dis.readInt();
			}
			phoneIds = new int[dis.readByte()];
			for (int i = 0; i < phoneIds.length; i++) {
				phoneIds[i] = dis.readInt();
			}
			priceIds = new int[dis.readByte()];
			for (int i = 0; i < priceIds.length; i++) {
				priceIds[i] = dis.readInt();
			}
			factIds = new int[dis.readByte()];
			for (int i = 0; i < factIds.length; i++) {
				factIds[i] = dis.readInt();
			}

			if (dis.readByte() == 1) {
				hasLocation = true;
				latitudeMicro = dis.readInt();
				longitudeMicro = dis.readInt();
			}

		}
		if (dis.readByte() == 1) {
			// The image and related-entry counts are shorts, which allows up to 32767 entries.
			images = new ImageId[dis.readShort()]; 
			for (int i = 0; i < images.length; i++) {
				images[i] = new ImageId(dis);
			}
		}
		if (dis.readByte() == 1) {
			mainLink = new ImageId(dis);
		}
		if (dis.readByte() == 1) {
			sequence = new short[dis.readByte()];
			for (int i = 0; i < sequence.length; i++) {
				sequence[i] = dis.readShort();
			}
		}
		if (dis.readByte() == 1) {
			relatedEntries = new DetailRef[dis.readShort()];
			for (int i = 0; i < relatedEntries.length; i++) {
				relatedEntries[i] = new DetailRef(dis);
			}
		}
		if (dis.readByte() == 1) {
			audioId = dis.readInt();
		}
		byte ruleCount = dis.readByte();
		// Always allocated, so timeRules is never null after construction, only possibly empty;
		// the route array below works the same way.
		timeRules = new Schedule[ruleCount];
		for (int i = 0; i < ruleCount; i++) {
			timeRules[i] = new Schedule(dis);
		}
		{
			// A zero or negative count leaves trips null rather than empty.
			byte tripCount = dis.readByte();
			if (tripCount > 0) {
				trips = new DetailRef[tripCount];
				for (int i = 0; i < tripCount; i++)
					trips[i] = new DetailRef(dis);
			}
		}
		{
			if (dis.readByte() == 1) {
				byte emailCount = dis.readByte();
				// The prices title id sits between the email count and the emails.
				pricesTitleId = dis.readInt();
				emailIds = new int[emailCount];
				for (int i = 0; i < emailCount; i++)
					emailIds[i] = dis.readInt();
			}
		}
		{
			if (dis.readByte() == 1) {
				byte webCount = dis.readByte();
				// The facts title id likewise sits between the web count and the web ids.
				factsTitleId = dis.readInt();
				webIds = new int[webCount];
				for (int i = 0; i < webCount; i++)
					webIds[i] = dis.readInt();

			}
		}
		{
			if (dis.readByte() == 1) {
				// The outer flag guards difficulty; the inner flag guards only lengthId.
				if (dis.readByte() == 1)
					lengthId = dis.readInt();
				difficulty = dis.readByte();
			}
		}
		byte segmentCount = dis.readByte();
		route = new CoordinateList[segmentCount];
		for (int i = 0; i < segmentCount; i++) {
			route[i] = new CoordinateList(dis);
		}
	}
}
