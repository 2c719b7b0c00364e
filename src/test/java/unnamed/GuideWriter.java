package unnamed;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Writes guide files in the layouts NewsData and the record classes read (see NewsData's Javadoc;
 * each write below mirrors one record's stream constructor). Plain Java, so it also runs on its
 * own: {@code java src/test/java/unnamed/GuideWriter.java [data.zip [news.zip]]} (from the project
 * folder) writes the bundled guide, by default to src/main/assets/data.zip.
 *
 * <p>Use in tests: {@code GuideWriter w = new GuideWriter(new String[] {"en"}, new String[] {"English"});}
 * add strings with {@link #str} (indexed, one value per language or one for all) and {@link #key}
 * (keyed), build {@link Category}, {@link Item}, {@link Page} and {@link Group} values, and get
 * each file's bytes from {@link #base}, {@link #strings}, {@link #records}, {@link #pages} and
 * {@link #news}. {@link #guide()} and {@link #newsPackage()} give the bundled guide and a news
 * package as file name to bytes maps; {@link #zip} and {@link #write} store such a map.</p>
 */
public final class GuideWriter {

	/** Every keyed string the app asks for: key, English, Czech. */
	static final String[][] KEYS = {
		{"main_menu", "Menu", "Menu"}, {"languages", "Languages", "Jazyky"},
		{"text_size", "Text size", "Velikost textu"}, {"small_text", "Small", "Malý"},
		{"medium_text", "Medium", "Střední"}, {"large_text", "Large", "Velký"},
		{"all_attractivities", "All attractions", "Všechny památky"}, {"all_sections", "All", "Vše"},
		{"all_services", "All services", "Všechny služby"}, {"other_attractivities", "See also", "Viz také"},
		{"call", "Call", "Volat"}, {"sms", "Send SMS", "Poslat SMS"}, {"copy", "Copy", "Kopírovat"},
		{"write_email", "Write e-mail", "Napsat e-mail"}, {"open_web", "Open", "Otevřít"},
		{"navigate", "Navigate", "Navigovat"}, {"select_action", "Choose action", "Vyberte akci"},
		{"select_navigation_mode", "Navigation mode", "Způsob navigace"},
		{"driving", "Driving", "Autem"}, {"walking", "Walking", "Pěšky"},
		{"unable_to_start_navigation", "Unable to start navigation", "Navigaci nelze spustit"},
		{"text_copied", "Text copied", "Text zkopírován"}, {"error_occured", "An error occurred", "Nastala chyba"},
		{"cancel", "Cancel", "Zrušit"}, {"try_again", "Try again", "Zkusit znovu"},
		{"update", "Update", "Aktualizovat"}, {"data_update_available", "Update available", "Je dostupná aktualizace"},
		{"file_size", "File size:", "Velikost souboru:"}, {"downloading_data", "Downloading", "Stahování"},
		{"please_wait", "Please wait", "Čekejte prosím"},
		{"could_not_update_data", "Could not update data", "Data nelze aktualizovat"},
		{"could_not_update_news", "Could not update news", "Novinky nelze aktualizovat"},
		{"could_not_open_news", "Could not open news", "Novinky nelze otevřít"},
		{"update_your_guide_please", "Please update your guide", "Aktualizujte prosím průvodce"},
		{"error_while_downloading", "Error while downloading", "Chyba při stahování"},
		{"error_while_unpacking", "Error while unpacking", "Chyba při rozbalování"},
		{"error_while_loading", "Error while loading", "Chyba při načítání"},
		{"you_are_not_connected_to_the_internet", "You are not connected to the internet", "Nejste připojeni k internetu"},
		{"maps_unavailable", "Maps are unavailable", "Mapy nejsou dostupné"},
		{"nothing_found", "Nothing found", "Nic nenalezeno"}, {"list_is_empty", "The list is empty", "Seznam je prázdný"},
		{"distance", "Distance", "Vzdálenost"}, {"unknown_distance", "Unknown distance", "Neznámá vzdálenost"},
		{"difficulty_very_easy", "very easy", "velmi snadná"}, {"difficulty_easy", "easy", "snadná"},
		{"difficulty_medium", "medium", "střední"}, {"difficulty_hard", "hard", "těžká"},
		{"difficulty_very_hard", "very hard", "velmi těžká"},
		{"now_open", "Open now", "Nyní otevřeno"}, {"now_closed", "Closed now", "Nyní zavřeno"},
		{"closed", "closed", "zavřeno"}, {"open_hours_unavailable", "Opening hours unavailable", "Otevírací doba není k dispozici"},
		{"period_from", "From", "Od"}, {"to", "to", "do"}, {"even_week", "even weeks", "sudé týdny"},
		{"odd_week", "odd weeks", "liché týdny"}, {"monday", "Monday", "Pondělí"}, {"tuesday", "Tuesday", "Úterý"},
		{"wednesday", "Wednesday", "Středa"}, {"thursday", "Thursday", "Čtvrtek"}, {"friday", "Friday", "Pátek"},
		{"saturday", "Saturday", "Sobota"}, {"sunday", "Sunday", "Neděle"},
		{"play", "Play", "Přehrát"}, {"pause", "Pause", "Pauza"}, {"playing_audio", "Audio", "Zvuk"},
		{"exit", "Exit", "Ukončit"}, {"exit_application?", "Exit the application?", "Ukončit aplikaci?"},
		{"lwi_website", "www.example.org", "www.example.org"},
		// for the layouts (GuideTextView, GuideButton, GuideEditText)
		{"search", "Search", "Hledat"}, {"show_on_map", "Show on map", "Zobrazit na mapě"},
		{"play_audio", "Play audio", "Přehrát zvuk"}, {"pick_day", "Pick a day", "Vybrat den"},
		{"share", "Share", "Sdílet"}, {"contacts", "Contacts", "Kontakty"}, {"trips", "Trips", "Výlety"},
		{"opening_hours", "Opening hours", "Otevírací doba"}, {"about_application", "About", "O aplikaci"},
		{"loading", "Loading", "Načítání"},
	};

	final String[] languageKeys;
	final String[] languageNames;
	final List<String[]> indexed = new ArrayList<String[]>();
	final Map<String, String[]> keyed = new LinkedHashMap<String, String[]>();

	public GuideWriter(String[] languageKeys, String[] languageNames) {
		this.languageKeys = languageKeys;
		this.languageNames = languageNames;
	}

	/** Adds an indexed string (one value per language, or one for all) and returns its index. */
	public int str(String... values) {
		indexed.add(values);
		return indexed.size() - 1;
	}

	/** Adds a keyed string (one value per language, or one for all). */
	public void key(String key, String... values) {
		keyed.put(key, values);
	}

	/** data.&lt;key&gt; of the language at the given position. */
	public byte[] strings(final int language) {
		return bytes(o -> {
			o.writeInt(keyed.size());
			for (Map.Entry<String, String[]> e : keyed.entrySet()) {
				o.writeUTF(e.getKey());
				o.writeUTF(pick(e.getValue(), language));
			}
			o.writeInt(indexed.size());
			for (String[] s : indexed)
				o.writeUTF(pick(s, language));
		});
	}

	private static String pick(String[] values, int language) {
		return values[values.length == 1 ? 0 : language];
	}

	/** data.base: app name, id, data version, this writer's languages and the menu entries. */
	public byte[] base(final String appName, final int appId, final int dataVersion, final Menu... entries) {
		return bytes(o -> {
			o.writeUTF(appName);
			o.writeInt(appId);
			o.writeInt(dataVersion);
			o.writeByte(languageKeys.length);
			for (int i = 0; i < languageKeys.length; i++) {
				o.writeUTF(languageKeys[i]);
				o.writeUTF(languageNames[i]);
			}
			o.writeByte(entries.length);
			for (Menu m : entries) {
				o.writeByte(m.id);
				o.writeInt(m.title);
				o.writeInt(m.second);
				optionalUTF(o, m.icon);
				optionalUTF(o, m.alias);
			}
		});
	}

	/** A menu entry (VersionedNameInfo): id 1-9 and the title's string index. */
	public static final class Menu {
		final int id, title;
		/** String index of the URL (id 8). */
		public int second;
		/** Icon file name in the data folder (ids 8 and 9), or null. */
		public String icon;
		/** Comma-separated category descriptions (id 9), or null. */
		public String alias;

		public Menu(int id, int title) {
			this.id = id;
			this.title = title;
		}
	}

	/** data.pois, data.trips or data.servs: the categories (DataRecord). */
	public static byte[] records(final Category... categories) {
		return bytes(o -> {
			o.writeInt(categories.length);
			for (Category c : categories) {
				o.writeInt(c.label);
				optionalUTF(o, c.name);
				optionalUTF(o, c.description);
				o.writeInt(c.items.length);
				for (Item item : c.items)
					item.write(o);
			}
		});
	}

	/**
	 * A category (DataRecord): label string index, name ("hidden" hides it) and description (what
	 * menu entry 9 names).
	 */
	public static final class Category {
		final int label;
		final String name, description;
		final Item[] items;

		public Category(int label, String name, String description, Item... items) {
			this.label = label;
			this.name = name;
			this.description = description;
			this.items = items;
		}
	}

	/**
	 * A place (Place): fields holding string indexes unless said otherwise; null leaves a block out.
	 * References are {type, category index, item index} (type 1 attraction, 2 trip, 3 service,
	 * 4 text page).
	 */
	public static final class Item {
		final int kind, title;
		public int[] descriptions = {};
		public int[] addresses, phones, prices, facts, emails, webs;
		/** Titles of the prices and the facts. */
		public int pricesTitle, factsTitle;
		/** Degrees; both null for a place without a location. */
		public Double lat, lon;
		/** Gallery images: ids of &lt;id&gt;.png in the data folder. */
		public int[] images;
		/** Id of the list and map image &lt;id&gt;.png, or null. */
		public Integer thumb;
		/** Related entries, or a trip's stops. */
		public int[][] related;
		/** Trips through the place. */
		public int[][] trips;
		/** String index of the audio file name (in the data folder), or null. */
		public Integer audio;
		public Rule[] rules = {};
		/** A trip's length text (string index, or null) and difficulty 1-5 (0: none). */
		public Integer length;
		public int difficulty;
		public Route[] routes = {};

		/** kind: 10 attraction, 11 trip, 12 service. */
		public Item(int kind, int title) {
			this.kind = kind;
			this.title = title;
		}

		void write(DataOutputStream o) throws IOException {
			o.writeByte(kind);
			o.writeInt(title);
			o.writeByte(descriptions.length);
			for (int d : descriptions) {
				o.writeByte(0);
				o.writeInt(d);
			}
			// the titles of prices and facts live in the e-mail and web blocks, so these follow
			// whenever the first block is written (it gives non-null, maybe empty, lists)
			boolean first = addresses != null || phones != null || prices != null || facts != null || lat != null;
			o.writeByte(first ? 1 : 0);
			if (first) {
				ids(o, addresses);
				ids(o, phones);
				ids(o, prices);
				ids(o, facts);
				o.writeByte(lat != null ? 1 : 0);
				if (lat != null) {
					o.writeInt(micro(lon));
					o.writeInt(micro(lat));
				}
			}
			o.writeByte(images != null ? 1 : 0);
			if (images != null) {
				o.writeShort(images.length);
				for (int id : images)
					png(o, id);
			}
			o.writeByte(thumb != null ? 1 : 0);
			if (thumb != null)
				png(o, thumb);
			o.writeByte(0); // no sequence
			o.writeByte(related != null ? 1 : 0);
			if (related != null) {
				o.writeShort(related.length);
				for (int[] r : related)
					ref(o, r);
			}
			o.writeByte(audio != null ? 1 : 0);
			if (audio != null)
				o.writeInt(audio);
			o.writeByte(rules.length);
			for (Rule r : rules)
				r.write(o);
			o.writeByte(trips != null ? trips.length : 0);
			if (trips != null)
				for (int[] r : trips)
					ref(o, r);
			titled(o, first || emails != null, pricesTitle, emails);
			titled(o, first || webs != null, factsTitle, webs);
			o.writeByte(length != null || difficulty != 0 ? 1 : 0);
			if (length != null || difficulty != 0) {
				o.writeByte(length != null ? 1 : 0);
				if (length != null)
					o.writeInt(length);
				o.writeByte(difficulty);
			}
			o.writeByte(routes.length);
			for (Route r : routes) {
				o.writeByte(r.type);
				o.writeShort(r.latLon.length / 2);
				for (int i = 0; i < r.latLon.length; i += 2) {
					o.writeInt(micro(r.latLon[i + 1]));
					o.writeInt(micro(r.latLon[i]));
				}
			}
		}

		private static void ids(DataOutputStream o, int[] ids) throws IOException {
			o.writeByte(ids != null ? ids.length : 0);
			if (ids != null)
				for (int id : ids)
					o.writeInt(id);
		}

		private static void titled(DataOutputStream o, boolean present, int title, int[] ids) throws IOException {
			o.writeByte(present ? 1 : 0);
			if (present) {
				o.writeByte(ids != null ? ids.length : 0);
				o.writeInt(title);
				if (ids != null)
					for (int id : ids)
						o.writeInt(id);
			}
		}

		private static int micro(double degrees) {
			return (int) Math.round(degrees * 1000000);
		}
	}

	/**
	 * An opening-hours rule (Schedule): week type (0 every, 1 even, 2 odd weeks), first and last
	 * date as month * 100 + day, and seven days from Monday, each null (closed) or HHMM pairs such
	 * as {900, 1200, 1300, 1700}.
	 */
	public static final class Rule {
		final int weekType, from, to;
		final int[][] days;

		public Rule(int weekType, int from, int to, int[]... days) {
			this.weekType = weekType;
			this.from = from;
			this.to = to;
			this.days = days;
		}

		void write(DataOutputStream o) throws IOException {
			o.writeByte(weekType);
			o.writeInt(from);
			o.writeInt(to);
			for (int i = 0; i < 7; i++) {
				int[] d = days[i];
				o.writeByte(d != null ? d.length / 2 : 0);
				if (d != null)
					for (int v : d)
						o.writeInt(v);
			}
		}
	}

	/** A route line (CoordinateList): colour type 1-11 and latitude, longitude pairs in degrees. */
	public static final class Route {
		final int type;
		final double[] latLon;

		public Route(int type, double... latLon) {
			this.type = type;
			this.latLon = latLon;
		}
	}

	/** data.texts: the text pages (AnnotationInfo). */
	public static byte[] pages(final Page... pages) {
		return bytes(o -> {
			o.writeInt(pages.length);
			for (Page p : pages) {
				o.writeByte(p.type);
				o.writeInt(p.label);
				if (p.type == 1 || p.type == 2) {
					o.writeShort(p.elements.size());
					for (int[] e : p.elements) {
						o.writeByte(e[0]);
						for (int i = 1; i < e.length; i++) {
							if (i == 1 && (e[0] == 11 || e[0] == 12))
								o.writeByte(e[i]);
							else
								o.writeInt(e[i]);
						}
					}
				}
			}
		});
	}

	/** A text page (AnnotationInfo): type 0 category row, 1 item, 2 sub-item; label string index. */
	public static final class Page {
		final int type, label;
		final List<int[]> elements = new ArrayList<int[]>();

		public Page(int type, int label) {
			this.type = type;
			this.label = label;
		}

		/**
		 * Adds an element (ElementValue): tags 1-9, 14 and 15 take a string index, 10 nothing,
		 * 11 an image (0, id of &lt;id&gt;.png), 12 a reference (type, category, item), 13 two
		 * string indexes.
		 */
		public Page el(int tag, int... values) {
			int[] e = new int[values.length + 1];
			e[0] = tag;
			System.arraycopy(values, 0, e, 1, values.length);
			elements.add(e);
			return this;
		}
	}

	/** news.data: the news groups (PackageInfo). */
	public static byte[] news(final Group... groups) {
		return bytes(o -> {
			o.writeInt(groups.length);
			for (Group g : groups) {
				o.writeUTF(g.name);
				o.writeUTF(g.language);
				o.writeByte(0); // no comment
				o.writeShort(g.items.length);
				for (News n : g.items) {
					o.writeUTF(n.title);
					o.writeInt(0);
					o.writeInt(0);
					o.writeShort(n.attributes.size());
					for (Object[] a : n.attributes) {
						o.writeByte((Integer) a[0]);
						if (a.length > 1 && a[1] instanceof int[])
							ref(o, (int[]) a[1]);
						else
							for (int i = 1; i < a.length; i++)
								o.writeUTF((String) a[i]);
					}
				}
			}
		});
	}

	/** A news group (PackageInfo) of one language (its key). */
	public static final class Group {
		final String name, language;
		final News[] items;

		public Group(String name, String language, News... items) {
			this.name = name;
			this.language = language;
			this.items = items;
		}
	}

	/** A news item (MemberInfo) and its attributes (AttributeEntry). */
	public static final class News {
		final String title;
		final List<Object[]> attributes = new ArrayList<Object[]>();

		public News(String title) {
			this.title = title;
		}

		/**
		 * Adds an attribute: kinds 1-9, 11 (image file in the news folder), 14 and 15 take one
		 * text, 10 none, 13 two.
		 */
		public News attr(int kind, String... values) {
			Object[] a = new Object[values.length + 1];
			a[0] = kind;
			System.arraycopy(values, 0, a, 1, values.length);
			attributes.add(a);
			return this;
		}

		/** Adds a kind 12 attribute: a reference (type, category, item). */
		public News ref(int type, int category, int item) {
			attributes.add(new Object[] {12, new int[] {type, category, item}});
			return this;
		}
	}

	/** The bundled guide: data files, images, audio and list.files. */
	public static Map<String, byte[]> guide() {
		return guide(1, "Attractions");
	}

	/** The bundled guide as the given data version, its attractions menu entry (id 3) titled in English as given. */
	public static Map<String, byte[]> guide(int dataVersion, String attractionsTitle) {
		GuideWriter w = new GuideWriter(new String[] {"en", "cs"}, new String[] {"English", "Čeština"});
		for (String[] k : KEYS)
			w.key(k[0], k[1], k[2]);
		w.str(""); // index 0: the default of unset titles

		Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
		Menu web = new Menu(8, w.str("Web", "Web"));
		web.second = w.str("https://www.example.org/");
		web.icon = "icon_web.png";
		Menu museums = new Menu(9, w.str("Museums", "Muzea"));
		museums.icon = "icon_museums.png";
		museums.alias = "museums";
		files.put("data.base", w.base("sampleguide", 1, dataVersion,
				new Menu(1, w.str("City", "Město")), new Menu(2, w.str("Map", "Mapa")),
				new Menu(3, w.str(attractionsTitle, "Památky")), new Menu(4, w.str("Trips", "Výlety")),
				new Menu(5, w.str("News", "Novinky")), new Menu(6, w.str("Services", "Služby")),
				new Menu(7, w.str("About", "O aplikaci")), web, museums));

		// attractions: the square carries every block
		Item square = new Item(10, w.str("Old Town Square", "Staroměstské náměstí"));
		square.descriptions = new int[] {
			w.str("The heart of the old town.|Markets are held here in winter.",
					"Srdce starého města.|V zimě se zde konají trhy."),
			w.str("It is <b>free</b> to enter.", "Vstup je <b>zdarma</b>.")};
		square.lat = 50.087451;
		square.lon = 14.420671;
		square.addresses = new int[] {w.str("Old Town Square 1, Prague", "Staroměstské náměstí 1, Praha")};
		square.phones = new int[] {w.str("+420 123 456 789")};
		square.emails = new int[] {w.str("info@example.org")};
		square.webs = new int[] {w.str("www.example.org")};
		square.prices = new int[] {w.str("#Ticket;Price", "#Vstupenka;Cena"), w.str("Adult;10 EUR", "Dospělý;10 EUR"),
				w.str("Child;5 EUR", "Dítě;5 EUR"), w.str("Free on Mondays", "V pondělí zdarma")};
		square.pricesTitle = w.str("Prices", "Ceny");
		square.facts = new int[] {w.str("Founded in the 12th century", "Založeno ve 12. století"),
				w.str("The clock is 600 years old", "Orloj je 600 let starý")};
		square.factsTitle = w.str("Facts", "Zajímavosti");
		square.images = new int[] {1, 2};
		square.thumb = 1;
		square.related = new int[][] {{1, 0, 1}, {1, 1, 0}, {3, 0, 0}};
		square.trips = new int[][] {{2, 0, 0}};
		square.audio = w.str("audio.wav");
		square.rules = new Rule[] {new Rule(0, 101, 1231, new int[] {900, 1800}, new int[] {900, 1800},
				new int[] {900, 1800}, new int[] {900, 1800}, new int[] {900, 1800}, new int[] {1000, 1400, 1500, 2600}, null)};
		Item cafe = new Item(10, w.str("Café Louvre", "Kavárna Café Louvre"));
		cafe.descriptions = new int[] {w.str("A historic coffee house.", "Historická kavárna.")};
		cafe.lat = 50.081928;
		cafe.lon = 14.418546;
		cafe.thumb = 2;
		cafe.images = new int[] {2};
		Item museum = new Item(10, w.str("National Museum", "Národní muzeum"));
		museum.descriptions = new int[] {w.str("Collections of natural history.", "Přírodovědné sbírky.")};
		museum.lat = 50.078970;
		museum.lon = 14.430636;
		museum.thumb = 3;
		museum.rules = new Rule[] {
			new Rule(0, 101, 630, null, new int[] {1000, 1800}, new int[] {1000, 1800}, new int[] {1000, 1800},
					new int[] {1000, 1800}, new int[] {1000, 1800}, new int[] {1000, 1800}),
			new Rule(2, 701, 1231, new int[] {900, 1700}, new int[] {900, 1700}, new int[] {900, 1700},
					new int[] {900, 1700}, new int[] {900, 1700}, new int[] {900, 1700}, new int[] {900, 1700})};
		Item secret = new Item(10, w.str("Secret Garden", "Tajná zahrada"));
		secret.lat = 50.090000;
		secret.lon = 14.400000;
		files.put("data.pois", records(
				new Category(w.str("Sights", "Pamětihodnosti"), "sights", "sights", square, cafe),
				new Category(w.str("Museums", "Muzea"), "museums", "museums", museum),
				new Category(w.str("Hidden", "Skryté"), "hidden", null, secret)));

		Item walk = new Item(11, w.str("Royal Route", "Královská cesta"));
		walk.descriptions = new int[] {w.str("A walk from the museum to the square.", "Procházka od muzea na náměstí.")};
		walk.lat = 50.083;
		walk.lon = 14.424;
		walk.thumb = 4;
		walk.images = new int[] {4};
		walk.related = new int[][] {{1, 1, 0}, {1, 0, 1}, {1, 0, 0}};
		walk.length = w.str("2.5 km");
		walk.difficulty = 2;
		walk.routes = new Route[] {new Route(3, 50.078970, 14.430636, 50.081928, 14.418546, 50.085, 14.419, 50.087451, 14.420671)};
		files.put("data.trips", records(new Category(w.str("Walks", "Procházky"), "walks", null, walk)));

		Item restaurant = new Item(12, w.str("Golden Pear", "Zlatá hruška"));
		restaurant.lat = 50.086;
		restaurant.lon = 14.417;
		restaurant.thumb = 5;
		restaurant.phones = new int[] {w.str("+420 222 333 444")};
		Item pharmacy = new Item(12, w.str("Central Pharmacy", "Centrální lékárna"));
		pharmacy.lat = 50.084;
		pharmacy.lon = 14.425;
		pharmacy.thumb = 5;
		files.put("data.servs", records(new Category(w.str("Restaurants", "Restaurace"), "restaurants", null, restaurant),
				new Category(w.str("Pharmacies", "Lékárny"), "pharmacies", null, pharmacy)));

		String html = "<div><content-html><p>Some <b>bold</b> and <i>italic</i> text.<br/>Next line.</p></content-html>"
				+ "<content-phone>+420 111 222 333</content-phone><content-web>www.example.org</content-web>"
				+ "<content-email>city@example.org</content-email><content-address>Main Street 1, Prague</content-address>"
				+ "<content-image>3.png</content-image><hr/><content-button>2-0-0</content-button></div>";
		files.put("data.texts", pages(
				new Page(0, w.str("About the city", "O městě")),
				new Page(1, w.str("History", "Historie"))
						.el(1, w.str("History of the city", "Historie města"))
						.el(2, w.str("Middle Ages", "Středověk"))
						.el(3, w.str("The town was founded <i>long</i> ago.", "Město bylo založeno <i>dávno</i>."))
						.el(4, w.str("Bold text", "Tučný text"))
						.el(5, w.str("Italic text", "Kurzíva"))
						.el(6, w.str("www.example.org"))
						.el(7, w.str("+420 987 654 321"))
						.el(8, w.str("history@example.org"))
						.el(9, w.str("Town Hall, Prague", "Radnice, Praha"))
						.el(10)
						.el(11, 0, 3)
						.el(12, 1, 0, 0)
						.el(13, w.str("Founded", "Založeno"), w.str("1234"))
						.el(14, w.str("A list item", "Položka seznamu"))
						.el(15, w.str(html)),
				new Page(2, w.str("Old Town", "Staré Město"))
						.el(1, w.str("Old Town", "Staré Město"))
						.el(3, w.str("Narrow streets and old houses.", "Úzké uličky a staré domy."))
						.el(11, 0, 1),
				new Page(1, w.str("Practical information", "Praktické informace"))
						.el(3, w.str("Public transport runs all night.", "Veřejná doprava jezdí celou noc."))
						.el(12, 4, 0, 1)));

		files.put("data.en", w.strings(0));
		files.put("data.cs", w.strings(1));
		int[] colours = {0xcc3333, 0x33aa33, 0x3366cc, 0xddaa22, 0x993399};
		for (int i = 0; i < colours.length; i++)
			files.put((i + 1) + ".png", png(colours[i]));
		files.put("icon_en.png", png(0x2244aa));
		files.put("icon_cs.png", png(0xaa2222));
		files.put("icon_web.png", png(0x228888));
		files.put("icon_museums.png", png(0x886622));
		files.put("audio.wav", wav());
		StringBuilder list = new StringBuilder("list.files\n");
		for (String name : files.keySet())
			list.append(name).append('\n');
		files.put("list.files", list.toString().getBytes());
		return files;
	}

	/** A news package: news.data (groups in English and Czech, every attribute kind) and its image. */
	public static Map<String, byte[]> newsPackage() {
		Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
		files.put("news.data", news(
				new Group("City news", "en",
						new News("Summer festival").attr(1, "Summer festival").attr(2, "In the old town")
								.attr(3, "Music and <b>food</b> all weekend.").attr(4, "Free entry").attr(5, "Bring your friends")
								.attr(6, "www.example.org").attr(7, "+420 555 666 777").attr(8, "festival@example.org")
								.attr(9, "Old Town Square 1, Prague").attr(10).attr(11, "news1.png").ref(1, 0, 0)
								.attr(13, "Date", "1 July").attr(14, "Concerts").attr(15, "festival"),
						new News("Museum night").attr(1, "Museum night").attr(3, "Museums are open until midnight.")
								.ref(1, 1, 0)),
				new Group("Městské novinky", "cs",
						new News("Letní festival").attr(1, "Letní festival").attr(3, "Hudba a <b>jídlo</b> celý víkend.")
								.attr(11, "news1.png").ref(1, 0, 0))));
		files.put("news1.png", png(0x44aa44));
		return files;
	}

	/** A small solid colour PNG. */
	public static byte[] png(int rgb) {
		BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 16; x++)
			for (int y = 0; y < 16; y++)
				image.setRGB(x, y, rgb);
		return bytes(o -> ImageIO.write(image, "png", (OutputStream) o));
	}

	/** A silent WAV: 0.2 s of 8-bit mono PCM at 8000 Hz. */
	public static byte[] wav() {
		final int n = 1600;
		return bytes(o -> {
			o.writeBytes("RIFF");
			o.writeInt(Integer.reverseBytes(36 + n));
			o.writeBytes("WAVEfmt ");
			o.writeInt(Integer.reverseBytes(16));
			o.writeShort(Short.reverseBytes((short) 1)); // PCM
			o.writeShort(Short.reverseBytes((short) 1)); // mono
			o.writeInt(Integer.reverseBytes(8000));
			o.writeInt(Integer.reverseBytes(8000));
			o.writeShort(Short.reverseBytes((short) 1));
			o.writeShort(Short.reverseBytes((short) 8));
			o.writeBytes("data");
			o.writeInt(Integer.reverseBytes(n));
			for (int i = 0; i < n; i++)
				o.writeByte(128);
		});
	}

	/** Writes the files as a flat zip (fixed entry times, so the output repeats). */
	public static void zip(File file, Map<String, byte[]> files) throws IOException {
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file));
		try {
			for (Map.Entry<String, byte[]> e : files.entrySet()) {
				ZipEntry entry = new ZipEntry(e.getKey());
				entry.setTime(1262304000000L);
				out.putNextEntry(entry);
				out.write(e.getValue());
				out.closeEntry();
			}
		} finally {
			out.close();
		}
	}

	/** Writes the files into a folder (created when missing). */
	public static void write(File dir, Map<String, byte[]> files) throws IOException {
		dir.mkdirs();
		for (Map.Entry<String, byte[]> e : files.entrySet()) {
			FileOutputStream out = new FileOutputStream(new File(dir, e.getKey()));
			try {
				out.write(e.getValue());
			} finally {
				out.close();
			}
		}
	}

	/** Writes the bundled guide to args[0] (default src/main/assets/data.zip), a news package to args[1] if given. */
	public static void main(String[] args) throws IOException {
		zip(new File(args.length > 0 ? args[0] : "src/main/assets/data.zip"), guide());
		if (args.length > 1)
			zip(new File(args[1]), newsPackage());
	}

	private interface Body {
		void write(DataOutputStream o) throws IOException;
	}

	private static byte[] bytes(Body body) {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		try {
			DataOutputStream o = new DataOutputStream(buffer);
			body.write(o);
			o.flush();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		return buffer.toByteArray();
	}

	private static void optionalUTF(DataOutputStream o, String s) throws IOException {
		o.writeByte(s != null ? 1 : 0);
		if (s != null)
			o.writeUTF(s);
	}

	private static void png(DataOutputStream o, int id) throws IOException {
		o.writeByte(0);
		o.writeInt(id);
	}

	private static void ref(DataOutputStream o, int[] r) throws IOException {
		o.writeByte(r[0]);
		o.writeInt(r[1]);
		o.writeInt(r[2]);
	}
}
