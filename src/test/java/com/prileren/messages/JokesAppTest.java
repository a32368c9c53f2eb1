/*
 * Robolectric tests that drive the category list (MainActivity) and the message pager
 * (LoveActivity) through taps, then check the screens against the hindi.db file the app restores.
 * Each test starts from the shared controller `main`. open() sets it up, taps a row and builds
 * LoveActivity from the Intent that tap started. Expected messages are read straight from the
 * database file, so the tests do not depend on the app's DbHelper. Ad behaviour is checked through
 * the log lines that the StartAppAd class writes under its tag.
 */
package com.prileren.messages;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JokesAppTest {
	private static final List<String> BUNDLED_TOPICS =
			asList("Office Jokes", "School Jokes", "Doctor Jokes", "General Jokes");

	/**
	 * JUnit makes a new test instance for each test method, so each test gets a controller that
	 * has not been set up yet.
	 */
	private ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class);

	@Test
	public void firstStartCopiesBundledDataAndSecondStartKeepsIt() {
		// The database must open on targets from N on, which refuse world-writable files.
		RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.N;
		MainActivity first = main.setup().get();
		assertEquals(BUNDLED_TOPICS, topics(first));
		TextView name = (TextView) rows(first).get(0).findViewById(R.id.tv_ringname);
		assertEquals("fonts/DroidHindi.ttf", shadowOf(name.getTypeface()).getFontDescription().getFamilyName());

		// Writing a row straight into the file gives the second start something to keep. If the
		// second start copied the bundled data again, "Added Jokes" would vanish and the last
		// assertion would fail.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(first.getDatabasePath("hindi.db").getPath(), null,
				SQLiteDatabase.OPEN_READWRITE);
		db.execSQL("INSERT INTO jokes_type (c_id, topic) VALUES (?, ?)", new Object[] { 99, "Added Jokes" });
		db.close();
		List<String> kept = new ArrayList<>(BUNDLED_TOPICS);
		kept.add("Added Jokes");
		// A fresh controller is needed here because `main` has already been set up once.
		assertEquals(kept, topics(Robolectric.buildActivity(MainActivity.class).setup().get()));
	}

	@Test
	public void tappingRowOpensItsCategoryAndAsksForAnAd() {
		MainActivity activity = main.setup().get();
		// Setup may already log ad calls. Clearing the log leaves only what the tap causes,
		// expected as showAd followed by loadAd.
		ShadowLog.clear();
		row(activity, "School Jokes").performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(LoveActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(23, started.getIntExtra("data", -1));
		assertEquals("School Jokes", started.getStringExtra("title"));
		assertEquals(asList("showAd", "loadAd"), adCalls());
	}

	@Test
	public void dbHelperGivesNothingForMissingTablesAndIds() {
		// No activity has run yet, so the database has not been restored. The helper must then
		// answer with an empty string and an empty list rather than throw.
		DbHelper beforeRestore = new DbHelper(RuntimeEnvironment.getApplication());
		assertEquals("", beforeRestore.checkDbExist(46));
		assertTrue(beforeRestore.getCatDetails().isEmpty());

		main.setup();
		DbHelper restored = new DbHelper(RuntimeEnvironment.getApplication());
		// After setup has restored the file, a known id finds its topic. An id with no row, such
		// as 999, still gives an empty string and an empty list.
		assertEquals("General Jokes", restored.checkDbExist(46));
		assertEquals("", restored.checkDbExist(999));
		assertTrue(restored.getLoveDetails(999).isEmpty());
	}

	@Test
	public void pagingWalksTheMessagesInOrderAndStopsAtBothEnds() {
		LoveActivity love = open("General Jokes");
		List<String> messages = messagesOf(love, 46);
		assertEquals(5, messages.size());
		assertEquals("General Jokes", text(love, R.id.tvtitle));
		assertEquals(messages.get(0), text(love, R.id.tvResult));

		// At the first message, "previous" only shows the "No more" toast, and the text stays at
		// index 0. The loop then steps to index 4, where "next" does the same.
		assertNoMore(love, R.id.btnprevious, messages.get(0));
		for (int i = 1; i < messages.size(); i++) {
			love.findViewById(R.id.btnnext).performClick();
			assertEquals(messages.get(i), text(love, R.id.tvResult));
		}
		assertNoMore(love, R.id.btnnext, messages.get(4));
		love.findViewById(R.id.btnprevious).performClick();
		assertEquals(messages.get(3), text(love, R.id.tvResult));
	}

	@Test
	public void shareOffersTheMessageOnScreen() {
		LoveActivity love = open("Doctor Jokes");
		// Moving to index 1 first checks that Share sends the message on screen, not the first
		// one.
		love.findViewById(R.id.btnnext).performClick();
		love.findViewById(R.id.btnShare).performClick();
		Intent chooser = shadowOf(love).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share via", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals(messagesOf(love, 31).get(1), send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void copyPutsTheMessageOnScreenOnTheClipboard() {
		LoveActivity love = open("Office Jokes");
		love.findViewById(R.id.btnnext).performClick();
		love.findViewById(R.id.btnCopy).performClick();
		ClipboardManager clipboard = love.getSystemService(ClipboardManager.class);
		assertEquals(messagesOf(love, 12).get(1), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("Text Copied", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backClosesTheScreenThroughTheAdAndTheListResumesIt() {
		LoveActivity love = open("General Jokes");
		// Pausing `main` lets the later resume() reach its onResume. The log is cleared after the
		// pause so that only the back press and the resume remain, in that order.
		main.pause();
		ShadowLog.clear();
		love.onBackPressed();
		assertTrue(love.isFinishing());
		main.resume();
		assertEquals(asList("onBackPressed", "onResume"), adCalls());
	}

	/** Starts MainActivity and opens the category row showing topic, as a user's tap does. */
	private LoveActivity open(String topic) {
		MainActivity activity = main.setup().get();
		row(activity, topic).performClick();
		return Robolectric.buildActivity(LoveActivity.class, shadowOf(activity).getNextStartedActivity())
				.setup().get();
	}

	private static void assertNoMore(LoveActivity love, int button, String kept) {
		// Resetting clears older toasts, so the assertion sees only the toast from this click.
		ShadowToast.reset();
		love.findViewById(button).performClick();
		assertEquals("No more", ShadowToast.getTextOfLatestToast());
		assertEquals(kept, text(love, R.id.tvResult));
	}

	/**
	 * Collects the views the ListView has attached as children, in screen order. topics() and
	 * row() rely on this order matching.
	 */
	private static List<View> rows(MainActivity activity) {
		ListView list = (ListView) activity.findViewById(R.id.listView1);
		List<View> rows = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			rows.add(list.getChildAt(i));
		}
		return rows;
	}

	private static List<String> topics(MainActivity activity) {
		List<String> topics = new ArrayList<>();
		for (View row : rows(activity)) {
			topics.add(((TextView) row.findViewById(R.id.tv_ringname)).getText().toString());
		}
		return topics;
	}

	private static View row(MainActivity activity, String topic) {
		// indexOf gives -1 for a topic that is not shown, and get(-1) then throws. The view
		// returned is the optionsLay inside the row, which the tests click.
		return rows(activity).get(topics(activity).indexOf(topic)).findViewById(R.id.optionsLay);
	}

	private static String text(LoveActivity love, int id) {
		return ((TextView) love.findViewById(id)).getText().toString();
	}

	/** The category's messages as the restored database file holds them. */
	private static List<String> messagesOf(LoveActivity love, int categoryId) {
		// The query has no ORDER BY, so the list comes back in SQLite's scan order. The paging
		// test expects the pager to use that same order.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(love.getDatabasePath("hindi.db").getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
		Cursor cursor = db.rawQuery("SELECT detail FROM jokes WHERE main_id = ?",
				new String[] { String.valueOf(categoryId) });
		List<String> messages = new ArrayList<>();
		while (cursor.moveToNext()) {
			messages.add(cursor.getString(0));
		}
		cursor.close();
		db.close();
		return messages;
	}

	private static List<String> adCalls() {
		List<String> calls = new ArrayList<>();
		// Each message is the name of an ad method, logged in call order.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("StartAppAd")) {
			calls.add(item.msg);
		}
		return calls;
	}
}
