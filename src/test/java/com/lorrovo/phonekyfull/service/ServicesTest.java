/*
 * Feeds hand-built JSON to the three response parsers and checks the fields that come out. It also
 * checks the URL builder's query order, and that a missing key raises JSONException. No server or
 * screen is involved; each test builds its own input.
 */
package com.lorrovo.phonekyfull.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.lorrovo.phonekyfull.model.DetailModel;
import com.lorrovo.phonekyfull.model.Home;
import com.lorrovo.phonekyfull.model.HomeServices;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;

public class ServicesTest {

    /**
     * Builds a JSON array of items, each with the given title and the fixed catx "x". Example:
     * items("a", "b") gives [{"title":"a","catx":"x"},{"title":"b","catx":"x"}]. Titles go in
     * unescaped, so they must not contain quotes.
     */
    private static String items(String... titles) {
        StringBuilder json = new StringBuilder("[");
        for (String title : titles) {
            // The buffer holds only "[" (length 1) before the first item, so a comma goes before
            // every item except the first.
            json.append(json.length() > 1 ? "," : "").append("{\"title\":\"").append(title).append("\",\"catx\":\"x\"}");
        }
        return json.append("]").toString();
    }

    @Test
    public void homeServiceFillsEachSectionAndReadsTheUpdate() throws JSONException {
        // Each of the eight tags becomes a key whose value is an object holding the item array
        // under that same tag, which is the nesting that fillRingtones reads.
        String[] tags = {UrlConst.TAG_RINGTONES, UrlConst.TAG_ANDROID_GAMES, UrlConst.TAG_ANDROID_APPS,
                UrlConst.TAG_WALLPAPERS, UrlConst.TAG_LIVE_WALLPAPERS, UrlConst.TAG_ANIMETED_WALLPAPERS,
                UrlConst.TAG_ANDROID_THEMES, UrlConst.TAG_VIDEOS};
        JSONObject home = new JSONObject();
        for (String tag : tags) {
            home.put(tag, new JSONObject("{\"" + tag + "\":" + items(tag + " 1", tag + " 2") + "}"));
        }
        // The map holds one entry per tag, keyed by the tag, so its size is 8 and each entry keeps
        // the titles built for that tag.
        HashMap<String, List<Home>> map = new HomeService().fillRingtones(home);

        assertEquals(8, map.size());
        for (String tag : tags) {
            assertEquals(tag + " 2", map.get(tag).get(1).getTitle());
        }
        // With two update entries, the first one, "7", is the one that isThereUpdate returns.
        assertEquals("7", new HomeService().isThereUpdate(new JSONObject("{\"update\":[{\"ver\":\"7\"},{\"ver\":\"6\"}]}")).getVer());
    }

    @Test
    public void ringtonesServiceReadsListsCategoriesAndUsers() throws JSONException {
        RingtonesService service = new RingtonesService();
        // One object carries both the ringtone array and the category array; getRingtones reads
        // both into the same HomeServices.
        HomeServices both = service.getRingtones(new JSONObject(
                "{\"ringtones\":" + items("a", "b") + ",\"category\":[{\"id\":\"3\",\"title\":\"Pop\"}]}"));
        assertEquals("b", both.getRingtones().get(1).getTitle());
        assertEquals("Pop", both.getCatagirias().get(0).getTitle());
        assertEquals("3", service.getCatagories(new JSONObject("{\"category\":[{\"id\":\"3\"}]}")).getCatagirias().get(0).getId());
        assertEquals("c", service.getRingtone(new JSONObject("{\"ringtones\":" + items("c") + "}")).getRingtones().get(0).getTitle());
        // Only the first login entry counts; the second entry's uid "0" does not appear in the
        // result.
        assertEquals("41", service.getLoginResponse(new JSONObject("{\"login\":[{\"uid\":\"41\"},{\"uid\":\"0\"}]}")).getUid());
        assertEquals("42", service.getRegisterResponse(new JSONObject("{\"register\":[{\"uid\":\"42\"}]}")).getUid());
    }

    @Test
    public void detailServiceReadsItemRelatedTagsAndReviews() throws JSONException {
        // Each section nests its array one level down: ringtones.ringtone, related.items, tags.tag
        // and reviews.review.
        JSONObject response = new JSONObject("{\"ringtones\":{\"ringtone\":" + items("item") + "},"
                + "\"related\":{\"items\":" + items("r1", "r2") + "},"
                + "\"tags\":{\"tag\":[\"blue\",\"sea\"]},"
                + "\"reviews\":{\"review\":[{\"id\":\"9\",\"comment\":\"nice\"}]}}");
        DetailModel detail = new DetailService().getRingtones(response);

        assertEquals("item", detail.getHome().get(0).getTitle());
        assertEquals("r2", detail.getRelateds().get(1).getTitle());
        assertEquals(List.of("blue", "sea"), detail.getStrTag());
        assertEquals("nice", detail.getReviewses().get(0).getComment());
        // getMoreReviews reads the same review array as the full parse and returns the list
        // directly.
        assertEquals("9", new DetailService().getMoreReviews(response).get(0).getId());
    }

    @Test
    public void aCategoryListingUrlAsksForTheCategory() {
        // The arguments go in as cat 3, st 2, srv 6 but come out in the order st, cat, srv.
        // Swapping two of the ints would still compile, so this check catches it.
        assertEquals(UrlConst.URL_BASE + "?st=2&cat=3&srv=6", new UrlConst().getRingtone(3, 2, 6));
    }

    @Test
    public void aMissingKeyThrowsJSONException() {
        JSONObject empty = new JSONObject();
        // The parsers throw on an absent key instead of returning empty lists, so their callers
        // must handle JSONException.
        assertThrows(JSONException.class, () -> new HomeService().fillRingtones(empty));
        assertThrows(JSONException.class, () -> new RingtonesService().getRingtone(empty));
        assertThrows(JSONException.class, () -> new DetailService().getMoreReviews(empty));
    }
}
