/*
 * Manages an SQLite database that ships prefilled in the app's assets. On first construction the
 * asset file is copied into the app's databases directory, and from then on that copy is opened.
 * Read methods fetch one practice text (characters, words, or easy, medium or hard paragraphs) by
 * serial number from the sampleData table. Test outcomes are stored in, listed from, looked up in
 * and deleted from the testRecords table, and rows are turned into TestResultModel objects.
 * onCreate and onUpgrade are empty, so the tables exist only as supplied in the asset.
 */
package typing.speed.test.type.master.Database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import typing.speed.test.type.master.Model.TestResultModel;

public class DataBaseHelper extends SQLiteOpenHelper {

    /**
     * Static and filled in by the constructor from the app's data directory, so it stays empty
     * until the first helper is created.
     */
    public static String DB_PATH = "";
    public static String DATABASE_NAME = "wordDatabase.db";
    public static final int DATABASE_VERSION = 1;
    private SQLiteDatabase myDataBase;
    Context context;

    public DataBaseHelper(Context context) {
        // The name passed here must match the asset name, because the helper opens the file that
        // copyDataBase places at DB_PATH plus DATABASE_NAME.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        DB_PATH = context.getApplicationInfo().dataDir + "/databases/";
        this.context = context;
        // The copy runs before the helper's own open on the next line, so that open finds the
        // bundled file rather than an empty database.
        copyDataBase();
        this.getReadableDatabase();
    }

    private boolean checkDataBase() {
        File dbFile = new File(DB_PATH + DATABASE_NAME);
        // Only existence is checked, so a file already at the path is kept and never replaced from
        // the assets.
        return dbFile.exists();
    }

    // Copies the bundled database from assets on first run
    private void copyDataBase() {
        if (!checkDataBase()) {
            // Opening once creates the databases directory and an empty database file. Closing it
            // releases the handle so the copy can overwrite that file.
            getReadableDatabase();
            close();
            try {
                copyDBFile();
            } catch (IOException e) {
                // Any failure to read the asset or write the file is rethrown as an Error, which
                // aborts construction of the helper.
                throw new Error("ErrorCopyingDataBase");
            }
        }
    }

    private void copyDBFile() throws IOException {
        InputStream mInput = context.getAssets().open(DATABASE_NAME);
        OutputStream mOutput = new FileOutputStream(DB_PATH + DATABASE_NAME);
        byte[] mBuffer = new byte[1024];
        int mLength;
        // Copies in 1024-byte chunks until read reports no more data. The streams are closed only
        // when the loop finishes without an exception.
        while ((mLength = mInput.read(mBuffer)) > 0) {
            mOutput.write(mBuffer, 0, mLength);
        }
        mOutput.flush();
        mOutput.close();
        mInput.close();
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // Keeps writes in the main database file instead of a separate write-ahead log file.
        db.disableWriteAheadLogging();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public String getChar(int s) {
        SQLiteDatabase myDB = this.getReadableDatabase();

        // s selects the row by serialNo; when no row matches, the method returns an empty string.
        Cursor myCursor = myDB.rawQuery("select charStr from sampleData where serialNo = " + s, null);

        String str = new String();

        if (myCursor.moveToFirst()) {
            str = myCursor.getString(myCursor.getColumnIndex("charStr"));
        }
        myCursor.close();

        // Each getter closes the database after reading, so the next call reopens it through
        // getReadableDatabase.
        myDB.close();
        return str;
    }

    public String getWord(int s) {
        SQLiteDatabase myDB = this.getReadableDatabase();

        Cursor myCursor = myDB.rawQuery("select wordStr from sampleData where serialNo = " + s, null);

        String str = new String();

        if (myCursor.moveToFirst()) {
            str = myCursor.getString(myCursor.getColumnIndex("wordStr"));
        }
        myCursor.close();

        myDB.close();
        return str;
    }

    public String getParagraphEasy(int s) {
        SQLiteDatabase myDB = this.getReadableDatabase();

        Cursor myCursor = myDB.rawQuery("select paraStrEasy from sampleData where serialNo = " + s, null);

        String str = new String();

        if (myCursor.moveToFirst()) {
            str = myCursor.getString(myCursor.getColumnIndex("paraStrEasy"));
        }
        myCursor.close();

        myDB.close();
        return str;
    }

    public String getParagraphHard(int s) {
        SQLiteDatabase myDB = this.getReadableDatabase();

        Cursor myCursor = myDB.rawQuery("select paraStrHard from sampleData where serialNo = " + s, null);

        String str = new String();

        if (myCursor.moveToFirst()) {
            str = myCursor.getString(myCursor.getColumnIndex("paraStrHard"));
        }
        myCursor.close();

        myDB.close();
        return str;
    }

    public String getParagraphMedium(int s) {
        SQLiteDatabase myDB = this.getReadableDatabase();

        Cursor myCursor = myDB.rawQuery("select paraStrMedium from sampleData where serialNo = " + s, null);

        String str = new String();

        if (myCursor.moveToFirst()) {
            str = myCursor.getString(myCursor.getColumnIndex("paraStrMedium"));
        }
        myCursor.close();

        myDB.close();
        return str;
    }

    public boolean Insertrecord(String correctWord, String wrongWord, String typingSpeed, String accuracy, String name,
                                String date, String originalData, String enteredData, String testDuration, String testMode) {

        SQLiteDatabase myDB = this.getWritableDatabase();

        // Values are bound in the same order as the column list, so this method's argument order
        // decides which column each value lands in. recordID is not listed and is left for the
        // table to supply.
        myDB.execSQL("insert into testRecords(correctWord,wrongWord,typingSpeed,accuracy,name,date,originalData,enteredData,testDuration,testMode) values" +
                "(?,?,?,?,?,?,?,?,?,?)", new Object[]{correctWord, wrongWord, typingSpeed, accuracy, name, date, originalData,
                enteredData, testDuration, testMode});
        // The result is always true; a failed insert surfaces as an exception from execSQL
        // instead.
        return true;
    }

    public Cursor getRecords() {
        SQLiteDatabase myDB = this.getWritableDatabase();
        // Returns the open cursor, so the caller must close it. Rows come in descending order of
        // the stored date values.
        return myDB.rawQuery("SELECT * FROM `testRecords` order by date desc", null);

    }

    public ArrayList<TestResultModel> getTestResult() {
        ArrayList<TestResultModel> testResultList = new ArrayList<TestResultModel>();
        SQLiteDatabase myDB = this.getReadableDatabase();
        Cursor c = myDB.rawQuery("SELECT * FROM `testRecords` order by date desc", null);

        // An empty table yields an empty list.
        if (c.moveToFirst()) {
            do {
                TestResultModel testResultModel = new TestResultModel();
                // Columns are read by position: 0 is recordID and 1 to 10 follow the order used by
                // Insertrecord. Changing the table's column order would change which field each
                // value fills.
                testResultModel.setId(c.getString(0));
                testResultModel.setCorrectWord(c.getString(1));
                testResultModel.setWrongWord(c.getString(2));
                testResultModel.setTypingSpeed(c.getString(3));
                testResultModel.setAccuracy(c.getString(4));
                testResultModel.setName(c.getString(5));
                testResultModel.setDate(c.getString(6));
                testResultModel.setOriginalData(c.getString(7));
                testResultModel.setEnteredData(c.getString(8));
                testResultModel.setTestDuration(c.getString(9));
                testResultModel.setTestMode(c.getString(10));

                testResultList.add(testResultModel);
            } while (c.moveToNext());
        }
        c.close();
        return testResultList;
    }

    public TestResultModel getResultIdWise(String main_id) {
        TestResultModel testResultModel = new TestResultModel();

        SQLiteDatabase myDB = this.getReadableDatabase();
        // The id is bound as a query argument rather than joined into the SQL text.
        Cursor c = myDB.rawQuery("SELECT * FROM `testRecords` WHERE `recordID` =? ",new String[]{main_id});
        // If no row matches, the returned model has no fields set. If several rows matched, the
        // last one's values would remain.
        if (c.moveToFirst()) {
            do {
                testResultModel.setId(c.getString(0));
                testResultModel.setCorrectWord(c.getString(1));
                testResultModel.setWrongWord(c.getString(2));
                testResultModel.setTypingSpeed(c.getString(3));
                testResultModel.setAccuracy(c.getString(4));
                testResultModel.setName(c.getString(5));
                testResultModel.setDate(c.getString(6));
                testResultModel.setOriginalData(c.getString(7));
                testResultModel.setEnteredData(c.getString(8));
                testResultModel.setTestDuration(c.getString(9));
                testResultModel.setTestMode(c.getString(10));

            }while (c.moveToNext());

        }
        c.close();
        return testResultModel;
    }

    public boolean deleteRecords(String removeString) {
        SQLiteDatabase myDB = this.getWritableDatabase();
        myDB.execSQL("delete from `testRecords` where recordID=?", new Object[]{removeString});
        // Always true, even when no row had that recordID and nothing was deleted.
        return true;
    }

}
