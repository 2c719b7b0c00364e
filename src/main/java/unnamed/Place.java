package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Calendar;

/**
 * Place record read from a binary stream; text fields are stored as ids resolved through
 * NewsData.getStringAt.
 */
public final class Place {

	private int kind = 0;

	private int titleId = 0;

	private int[] nameIds = null;

	private byte[] nameTypes = null;

	/**
	 * -1 means no category, and getCategoryName then returns null.
	 */
	private int categoryId = -1;

	private ImageId[] notes = null;

	private DetailRef[] photos = null;

	private int[] tagIds = null;

	private int[] keywordIds = null;

	private int[] alternateIds = null;

	private int[] sourceIds = null;

	private int[] emailIds = null;

	private int[] webIds = null;

	private DetailRef[] gallery = null;

	private boolean hasLocalTime = false;

	/**
	 * Coordinates are millionths of a degree: 48856613 reads as 48.856613.
	 */
	private int latitudeMicro = 0;

	private int longitudeMicro = 0;

	/**
	 * Set only when the email block is present; stays -1 otherwise.
	 */
	private int addressId = -1;

	private int phoneId = -1;
	
	private short[] sequence = null;

	private int webId = -1;

	private byte priority = 0;

	private CoordinateList[] schedules = null;

	private ImageId mainLink = null;

	private Schedule[] timeRules = null;

	public byte getPriority() {
		return priority;
	}

	public double getLatitude() {
		return latitudeMicro / 1000000.0;
	}

	public int getKind() {
		return kind;
	}

	public ImageId getMainLink() {
		return mainLink;
	}

	public String getCategoryName() {
		return categoryId != -1 ? NewsData.getStringAt(categoryId) : null;
	}

	/**
	 * The first rule open on the current date wins, in stored order; null when none matches.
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

	/**
	 * True only when the coordinate pair was read, so callers use it to tell whether latitude and
	 * longitude hold data.
	 */
	public boolean hasLocalTime() {
		return hasLocalTime;
	}
	
	public DetailRef[] getPhotos() {
		return photos;
	} 
	
	public ImageId[] getNotes() {
		return notes;
	} 

	/**
	 * Never returns null, because the constructor always allocates nameIds.
	 */
	public String [] getNameStrings(){
		String s[] = new String[nameIds.length];
		for (int i = 0; i < nameIds.length; i++ ){
			s[i] = NewsData.getStringAt(nameIds[i]);
		}
		return s;
	}
	
	public CoordinateList[] getSchedules() {
		return schedules;
	}

	public Schedule[] getTimeRules() {
		return timeRules;
	}

	public int[][] getOpenHours(Calendar calendar) {
		return getHoursFor(calendar, true, true);
	}

	/**
	 * Only the first rule open on the date is asked for hours; null when no rule is open.
	 */
	public int[][] getHoursFor(Calendar calendar,
			boolean acceptMinimalGroundEnd, boolean recurseOnSolar) {
		int[][] result = null;
		if (timeRules != null) {
			for (int i = 0; i < timeRules.length; i++) {
				if (timeRules[i].isOpenOn(calendar)) {
					result = timeRules[i].getHoursOn(calendar, this,
							acceptMinimalGroundEnd, recurseOnSolar);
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

	public boolean isOpenNow() {
		Calendar c = Calendar.getInstance();
		// current time as HHMM
		int hm = c.get(Calendar.HOUR_OF_DAY) * 100 + c.get(Calendar.MINUTE);
		// Passes false as the last flag, unlike getOpenHours. At 14:05 hm is 1405, and each pair
		// counts as open with both ends inclusive.
		int[][] ho = getHoursFor(c, true, false);
		if (ho != null) {
			for (int j = 0; j < ho.length; j++) {
				int[] l = ho[j];
				if (l[0] <= hm && l[1] >= hm)
					return true;
			}
			return false;
		}
		return false;
	}

	public DetailRef[] getGallery() {
		return gallery;
	}

	/**
	 * Each list getter returns null when its block was absent from the stream.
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

	public String getWebUrl() {
		return webId == -1 ? null : NewsData.getStringAt(webId);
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

	public String getAddress() {
		return NewsData.getStringAt(addressId);
	}

	public String[] getAlternates() {
		String[] result = null;
		if (tagIds != null) {
			result = new String[tagIds.length];
			for (int i = 0; i < tagIds.length; i++) {
				result[i] = NewsData.getStringAt(tagIds[i]);
			}
		}
		return result;
	}

	public String getPhone() {
		return NewsData.getStringAt(phoneId);
	}

	public String[] getKeywords() {
		String[] result = null;
		if (keywordIds != null) {
			result = new String[keywordIds.length];
			for (int i = 0; i < keywordIds.length; i++) {
				result[i] = NewsData.getStringAt(keywordIds[i]);
			}
		}
		return result;
	}

	public String[] getAliases() {
		String[] result = null;
		if (alternateIds != null) {
			result = new String[alternateIds.length];
			for (int i = 0; i < alternateIds.length; i++) {
				result[i] = NewsData.getStringAt(alternateIds[i]);
			}
		}
		return result;
	}

	public String[] getSources() {
		String[] result = null;
		if (sourceIds != null) {
			result = new String[sourceIds.length];
			for (int i = 0; i < sourceIds.length; i++) {
				result[i] = NewsData.getStringAt(sourceIds[i]);
			}
		}
		return result;
	}

	/**
	 * Fields are read in a fixed order with no tags, so every step must match the writer's layout.
	 * A presence flag is a byte equal to 1, and any other value skips the block. Counts read as
	 * bytes are signed, so a count above 127 turns negative and the allocation throws.
	 */
	public Place(DataInputStream dis) throws IOException {
		kind = dis.readByte();
		titleId = dis.readInt();
		byte nameCount = dis.readByte();
		nameIds = new int[nameCount];
		nameTypes = new byte[nameCount];
		for (int i = 0; i < nameCount; i++) {
			nameTypes[i] = dis.readByte();
			nameIds[i] = dis.readInt();
		}
		// Optional block: tags, keywords, alternates and sources, then the optional coordinate
		// pair, which can only appear inside this block.
		if (dis.readByte() == 1) {
			tagIds = new int[dis.readByte()];
			for (int i = 0; i < tagIds.length; i++) {
				tagIds[i] = dis.readInt();
			}
			keywordIds = new int[dis.readByte()];
			for (int i = 0; i < keywordIds.length; i++) {
				keywordIds[i] = dis.readInt();
			}
			alternateIds = new int[dis.readByte()];
			for (int i = 0; i < alternateIds.length; i++) {
				alternateIds[i] = dis.readInt();
			}
			sourceIds = new int[dis.readByte()];
			for (int i = 0; i < sourceIds.length; i++) {
				sourceIds[i] = dis.readInt();
			}

			if (dis.readByte() == 1) {
				hasLocalTime = true;
				latitudeMicro = dis.readInt();
				longitudeMicro = dis.readInt();
			}

		}
		if (dis.readByte() == 1) {
			// Note and photo counts are shorts; the other counts are bytes.
			notes = new ImageId[dis.readShort()]; 
			for (int i = 0; i < notes.length; i++) {
				notes[i] = new ImageId(dis);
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
			photos = new DetailRef[dis.readShort()];
			for (int i = 0; i < photos.length; i++) {
				photos[i] = new DetailRef(dis);
			}
		}
		if (dis.readByte() == 1) {
			categoryId = dis.readInt();
		}
		// The rule count has no flag; zero gives an empty array, not null.
		byte typeCount = dis.readByte();
		timeRules = new Schedule[typeCount];
		for (int i = 0; i < typeCount; i++) {
			timeRules[i] = new Schedule(dis);
		}
		{
			// A zero or negative count leaves gallery null rather than empty.
			byte galcnt = dis.readByte();
			if (galcnt > 0) {
				gallery = new DetailRef[galcnt];
				for (int i = 0; i < galcnt; i++)
					gallery[i] = new DetailRef(dis);
			}
		}
		{
			if (dis.readByte() == 1) {
				byte emailCount = dis.readByte();
				// The address id sits between the email count and the emails.
				addressId = dis.readInt();
				emailIds = new int[emailCount];
				for (int i = 0; i < emailCount; i++)
					emailIds[i] = dis.readInt();
			}
		}
		{
			if (dis.readByte() == 1) {
				byte webnt = dis.readByte();
				// The phone id likewise sits between the web count and the web ids.
				phoneId = dis.readInt();
				webIds = new int[webnt];
				for (int i = 0; i < webnt; i++)
					webIds[i] = dis.readInt();

			}
		}
		{
			if (dis.readByte() == 1) {
				// The outer flag guards priority; the inner flag guards only webId.
				if (dis.readByte() == 1)
					webId = dis.readInt();
				priority = dis.readByte();
			}
		}
		// Always read last.
		byte scheduleCount = dis.readByte();
		schedules = new CoordinateList[scheduleCount];
		for (int i = 0; i < scheduleCount; i++) {
			schedules[i] = new CoordinateList(dis);
		}
	}
}
