/*
 * Round-trip test of the binary guide files. GuideWriter.guide() writes every data file of a
 * two-language sample guide, each NewsData loader reads its file into static tables, and the test
 * compares what the getters return with what was written: the app header and menu, the strings,
 * the attraction, trip and service records with their schedules and routes, the text pages, and a
 * news package. The refs helper prints DetailRef values as type-category-item, so cross references
 * can be compared as one string.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** The file layouts of NewsData and the record readers: what GuideWriter writes reads back. */
public class NewsDataTest {

	@Test
	public void readersGiveBackWhatTheWriterWrote() throws Exception {
		// A map from file name to file bytes, for the files the NewsData loaders read.
		Map<String, byte[]> files = GuideWriter.guide();
		NewsData.loadMainData(in(files.get("data.base")));
		NewsData.loadStrings(in(files.get("data.cs")));
		NewsData.loadAttractionRecords(in(files.get("data.pois")));
		NewsData.loadTripRecords(in(files.get("data.trips")));
		NewsData.loadServiceRecords(in(files.get("data.servs")));
		NewsData.loadTextPages(in(files.get("data.texts")));
		NewsData.loadNews(in(GuideWriter.newsPackage().get("news.data")));

		// App name, app id 1 and data version 1, followed by the language keys and names in the
		// order they were written.
		assertEquals("sampleguide 1 1 [en, cs] [English, Čeština]", NewsData.getAppName() + " " + NewsData.getAppId() + " "
				+ NewsData.getDataVersion() + " " + Arrays.toString(NewsData.getLanguageKeys())
				+ " " + Arrays.toString(NewsData.getLanguageNames()));
		List<String> menu = new ArrayList<String>();
		for (VersionedNameInfo e : NewsData.getMenuEntries())
			menu.add(e.getId() + " " + e.getTitle());
		// The titles are in Czech because they come from data.cs, the table that was loaded.
		assertEquals("[1 Město, 2 Mapa, 3 Památky, 4 Výlety, 5 Novinky, 6 Služby, 7 O aplikaci, 8 Web, 9 Muzea]", menu.toString());
		// Index 7 is menu id 8 (Web), which carries a URL; index 8 is id 9 (Muzea), which carries
		// an alias that names a category.
		VersionedNameInfo web = NewsData.getMenuEntries()[7], custom = NewsData.getMenuEntries()[8];
		assertEquals("https://www.example.org/ icon_web.png icon_museums.png museums",
				web.getUrl() + " " + web.getName() + " " + custom.getName() + " " + custom.getAlias());
		assertEquals("Aktualizovat", NewsData.getString("update"));
		// Index 0 of the string table reads back as an empty string.
		assertEquals("", NewsData.getStringAt(0));

		DataRecord[] pois = NewsData.getAttractionRecords();
		// Category 2 is stored with the lower-case name hidden and no description, which reads
		// back as null.
		assertEquals("Pamětihodnosti sights sights / Skryté hidden null", pois[0].getLabel() + " " + pois[0].getName() + " "
				+ pois[0].getDescription() + " / " + pois[2].getLabel() + " " + pois[2].getName() + " " + pois[2].getDescription());
		Place square = pois[0].getItems()[0];
		assertEquals(10, square.getKind());
		assertEquals("Staroměstské náměstí", square.getTitle());
		// Descriptions keep their HTML markup as stored.
		assertEquals("Vstup je <b>zdarma</b>.", square.getDescriptions()[1]);
		// stored longitude first: callers read getLongitude() as the latitude
		assertEquals(50.087451, square.getLongitude(), 1e-9);
		assertEquals(14.420671, square.getLatitude(), 1e-9);
		// Each list getter returns its stored strings in order; price rows keep their semicolon
		// pairs unsplit.
		assertEquals("[Staroměstské náměstí 1, Praha] [+420 123 456 789] [#Vstupenka;Cena, Dospělý;10 EUR, Dítě;5 EUR, "
				+ "V pondělí zdarma] [Založeno ve 12. století, Orloj je 600 let starý] Ceny [info@example.org] Zajímavosti "
				+ "[www.example.org] audio.wav", Arrays.toString(square.getAddresses()) + " " + Arrays.toString(square.getPhones())
				+ " " + Arrays.toString(square.getPrices()) + " " + Arrays.toString(square.getFacts()) + " " + square.getPricesTitle()
				+ " " + Arrays.toString(square.getEmailAddresses()) + " " + square.getFactsTitle() + " " + Arrays.toString(square.getWebs())
				+ " " + square.getAudioPath());
		// The main link names the same file as the first image.
		assertEquals("1.png 2.png 1.png", square.getImages()[0].getFileName() + " " + square.getImages()[1].getFileName() + " "
				+ square.getMainLink().getFileName());
		assertEquals("[1-0-1, 1-1-0, 3-0-0] [2-0-0]", refs(square.getRelatedEntries()) + " " + refs(square.getTrips()));
		Schedule rule = square.getTimeRules()[0];
		// Week type 0, with dates written as month × 100 + day: 101 is 1 January and 1231 is 31
		// December.
		assertEquals("0 101 1231", rule.getWeekType() + " " + rule.getStartDate() + " " + rule.getEndDate());
		// Hours are indexed by weekday, Monday first, so index 5 is Saturday; 2600 is an end time
		// of 2:00 on the next day.
		assertArrayEquals(new int[][] {{1000, 1400}, {1500, 2600}}, rule.getHours()[5]);
		// A null day means closed.
		assertNull(rule.getHours()[6]);
		// Week type 2 is the odd-week rule that ScheduleTest checks.
		assertEquals(2, pois[1].getItems()[0].getTimeRules()[1].getWeekType());

		Place walk = NewsData.getTripRecords()[0].getItems()[0];
		// Trips are kind 11 (attractions 10, services 12), and their length is kept as text.
		assertEquals("11 2.5 km 2 3", walk.getKind() + " " + walk.getLength() + " " + walk.getDifficulty() + " "
				+ walk.getRoute()[0].getType());
		// Route points are stored as longitude, latitude pairs: 14.43 and then 50.08.
		assertArrayEquals(new double[] {14.430636, 50.07897}, walk.getRoute()[0].getCoordinates()[0], 1e-9);
		assertEquals("Lékárny 12", NewsData.getServiceRecords()[1].getLabel() + " "
				+ NewsData.getServiceRecords()[1].getItems()[0].getKind());

		AnnotationInfo[] pages = NewsData.getTextPages();
		assertEquals("0 O městě 2 Staré Město", pages[0].getType() + " " + pages[0].getLabel() + " " + pages[2].getType()
				+ " " + pages[2].getLabel());
		ElementValue[] elements = pages[1].getElements();
		// Page 1 holds one element of each tag, 1 to 15, in tag order.
		for (int i = 0; i < 15; i++)
			assertEquals(i + 1, elements[i].getTag());
		// Element 10 carries an image, element 11 nested refs and element 12 a name with a
		// description.
		assertEquals("Historie města 3.png [1-0-0] Založeno 1234", elements[0].getName() + " "
				+ elements[10].getImageId().getFileName() + " " + refs(elements[11].getNested()) + " "
				+ elements[12].getName() + " " + elements[12].getDescription());

		// Groups keep their language: the first is English and the second Czech.
		PackageInfo news = NewsData.getGroups()[0];
		assertEquals("City news en cs", news.getName() + " " + news.getLanguage() + " " + NewsData.getGroups()[1].getLanguage());
		MemberInfo item = news.getEntries()[0];
		AttributeEntry[] attributes = item.getAttributes();
		// News attributes mirror the page elements: kinds 1 to 15, with 11 as image, 12 as nested
		// refs and 13 as a value pair.
		for (int i = 0; i < 15; i++)
			assertEquals(i + 1, attributes[i].getKind());
		assertEquals("Summer festival news1.png [1-0-0] Date 1 July", item.getName() + " " + attributes[10].getValue() + " "
				+ refs(attributes[11].getNested()) + " " + attributes[12].getValue() + " " + attributes[12].getSecondValue());
	}

	private static InputStream in(byte[] bytes) {
		return new ByteArrayInputStream(bytes);
	}

	private static String refs(DetailRef... refs) {
		List<String> out = new ArrayList<String>();
		for (DetailRef r : refs)
			out.add(r.getType() + "-" + r.getCategoryIndex() + "-" + r.getItemIndex());
		return out.toString();
	}
}
