/*
 * Runs the school search against the backend and records each callback as "first n", "more n" or
 * "error code" in one list, so the order and size of every page delivered can be checked at once.
 * A short page must end paging, and a full page must allow exactly one more request.
 */
package com.solranor.fsfbase.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solranor.fsfbase.EntryFlow;
import com.solranor.fsfbase.beans.SchoolsBeans;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The school search's paging: a full page lets the next page load, a short one ends the search. */
@RunWith(RobolectricTestRunner.class)
public class SchoolSearcherTest extends EntryFlow {

    @Test
    public void aFullPageLetsTheNextPageLoadAndAShortPageEndsIt() throws Exception {
        List<String> pages = new ArrayList<>();
        SchoolSearcher searcher = new SchoolSearcher();
        searcher.setCallback(new SchoolSearcher.SchoolSearchCallback() {
            @Override public void onSchoolsLoaded(ArrayList<SchoolsBeans> schools) { pages.add("first " + schools.size()); }
            @Override public void onMoreSchoolsLoaded(ArrayList<SchoolsBeans> schools) { pages.add("more " + schools.size()); }
            @Override public void onError(String error, int httpCode) { pages.add("error " + httpCode); }
        });
        searcher.restartSearch(app, "exemplo");
        // The first search answers with one school. That is fewer than a page, so the search
        // counts as finished.
        waitFor(() -> pages.size() == 1);
        searcher.loadNextPage(app, "exemplo");
        // The pause gives a stray request time to answer. The list still holding one entry shows
        // that loadNextPage asked for nothing after a short page.
        settle(300);
        assertEquals(List.of("first 1"), pages);
        assertFalse(searcher.hasMorePages());

        // the stand-in knows one school: a full first page is handed over as the answer would be
        searcher.handleResults(new ArrayList<>(Collections.nCopies(searcher.getPageSize(), new SchoolsBeans())));
        // A full page of getPageSize() schools handed to handleResults is reported through
        // onSchoolsLoaded and reopens paging. The expected "first 10" assumes a page size of 10.
        assertTrue(searcher.hasMorePages());
        searcher.loadNextPage(app, "exemplo");
        // The second page comes back empty and is delivered through onMoreSchoolsLoaded as "more
        // 0". Being short, it ends paging again.
        waitFor(() -> pages.size() == 3);
        assertEquals(List.of("first 1", "first 10", "more 0"), pages);
        assertFalse(searcher.hasMorePages());
    }
}
