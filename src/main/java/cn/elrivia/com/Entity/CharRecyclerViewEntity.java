/*
 * Plain holder of seven strings: a data field plus three name/value pairs. The fields have no
 * access modifier, so any class in the same package can read or write them without the accessors.
 * Nothing is checked or defaulted, and a field reads back null until its setter runs.
 */
package cn.elrivia.com.Entity;

public class CharRecyclerViewEntity {

    String data;
    String oneName;
    String oneValue;
    String twoName;
    String twoValue;
    /**
     * Declared value-first, unlike the other pairs; the declaration order has no effect on the
     * getters and setters.
     */
    String thereValue;
    String thereName;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getOneName() {
        return oneName;
    }

    public void setOneName(String oneName) {
        this.oneName = oneName;
    }

    public String getOneValue() {
        return oneValue;
    }

    public void setOneValue(String oneValue) {
        this.oneValue = oneValue;
    }

    public String getTwoName() {
        return twoName;
    }

    public void setTwoName(String twoName) {
        this.twoName = twoName;
    }

    public String getTwoValue() {
        return twoValue;
    }

    public void setTwoValue(String twoValue) {
        this.twoValue = twoValue;
    }

    public String getThereName() {
        return thereName;
    }

    public void setThereName(String thereName) {
        this.thereName = thereName;
    }

    public String getThereValue() {
        return thereValue;
    }

    public void setThereValue(String thereValue) {
        this.thereValue = thereValue;
    }
}
