/*
 * Holds one saved typing test as plain string fields with getters and setters. Numbers such as
 * speed and accuracy stay in the text form they were stored in. The tests read a saved row back
 * through these getters after DataBaseHelper.getTestResult returns it as one element of its list.
 */
package typing.speed.test.type.master.Model;

/**
 * One saved typing test, as stored in the testRecords table.
 */
public class TestResultModel {

    /**
     * Every field is a package-private string. typingSpeed carries its unit, as in "9 WPM", while
     * accuracy is a bare number such as "77" or "50". id is read back as a string and used as the
     * key for opening one record.
     */
    String id, correctWord, wrongWord, typingSpeed, accuracy, name, date, originalData, enteredData, testDuration, testMode;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCorrectWord() {
        return correctWord;
    }

    public void setCorrectWord(String correctWord) {
        this.correctWord = correctWord;
    }

    public String getWrongWord() {
        return wrongWord;
    }

    public void setWrongWord(String wrongWord) {
        this.wrongWord = wrongWord;
    }

    public String getTypingSpeed() {
        return typingSpeed;
    }

    public void setTypingSpeed(String typingSpeed) {
        this.typingSpeed = typingSpeed;
    }

    public String getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(String accuracy) {
        this.accuracy = accuracy;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getOriginalData() {
        return originalData;
    }

    public void setOriginalData(String originalData) {
        this.originalData = originalData;
    }

    public String getEnteredData() {
        return enteredData;
    }

    public void setEnteredData(String enteredData) {
        this.enteredData = enteredData;
    }

    public String getTestDuration() {
        return testDuration;
    }

    public void setTestDuration(String testDuration) {
        this.testDuration = testDuration;
    }

    public String getTestMode() {
        return testMode;
    }

    public void setTestMode(String testMode) {
        this.testMode = testMode;
    }
}
