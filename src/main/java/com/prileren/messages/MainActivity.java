/*
 * Entry screen that lists the message categories. onCreate starts the StartApp SDK and splash,
 * then checks the database. The topic stored for category 46 must equal "General Jokes", ignoring
 * case; otherwise assets/hindi.db is copied over the database file. Only after that does it load
 * all categories and hand the titles and ids to MyAdapter, whose row clicks open LoveActivity.
 */
package com.prileren.messages;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class MainActivity extends Activity {
	private ListView listView;
	private List<DbHelper.CatData> catList;
	private String[] catTitles = null;
	private int[] id = null;
	private DbHelper dbInstance;

	private StartAppAd startAppAd = new StartAppAd(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);
		StartAppAd.showSplash(this, savedInstanceState);

		setContentView(R.layout.activity_main);

		try {
			dbInstance = initDb();
			String check_db = dbInstance.checkDbExist(46);// checking dbbase exist
			// A fresh install yields an empty string here: openOrCreateDatabase makes an empty
			// file, the query on the missing table fails, and so the asset copy runs.
			if (!check_db.equalsIgnoreCase("General Jokes"))
			 	restoreDatabase();// restore db if not exist
			} catch (Exception e) {
				e.printStackTrace();
			}
		try {

			// Runs even when the check or restore failed; if the read fails the list is empty.
			catList = dbInstance.getCatDetails();
			// catTitles and id are parallel arrays, one index per category, as MyAdapter expects.
			catTitles = new String[catList.size()];
			id = new int[catList.size()];
			for (int i = 0; i < catList.size(); i++) {
				DbHelper.CatData catData = catList.get(i);
				catTitles[i] = catData.ENGLISH_NAME;
				id[i] = catData._Id;
			}
			try {
				listView = (ListView) findViewById(R.id.listView1);
				MyAdapter ca = new MyAdapter(MainActivity.this, catTitles, id);

				listView.setAdapter(ca);
			} catch (Exception e) {
				e.printStackTrace();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private DbHelper initDb() {
		try {
			MainApplication objApp = (MainApplication) getApplicationContext();
			objApp.setContext(this);
			dbInstance = new DbHelper(objApp.getContext());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dbInstance;
	}

	/**
	 * Overwrites the database file with the bundled asset in 1024-byte chunks, stopping when read
	 * returns no more bytes. The check above has already closed its connection.
	 */
	private void restoreDatabase() {
		try {

			InputStream myimputFile = getAssets().open("hindi.db");// input database

			OutputStream myOutputFile = new FileOutputStream(getDatabasePath("hindi.db"));// output database

			byte[] buff = new byte[1024];// Transfer bytes from in to out
			int length;
			while ((length = myimputFile.read(buff)) > 0) {
				myOutputFile.write(buff, 0, length);
			}
			// Close the streams
			myOutputFile.flush();
			myOutputFile.close();
			myimputFile.close();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		startAppAd.onResume();
	}
}
