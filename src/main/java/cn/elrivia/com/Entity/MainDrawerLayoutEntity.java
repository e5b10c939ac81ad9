/*
 * One drawer row: text content, an int image value, two counter strings and the boolean flags red
 * and line, each set and read through direct accessors without checks.
 */
package cn.elrivia.com.Entity;

public class MainDrawerLayoutEntity {

    boolean red;
    boolean line;
    String wodouNumber;
    String floweNumber;
    String content;
    /**
     * Despite the name this is an int, so it holds a number, not a URL string, and reads 0 if
     * never set.
     */
    int imageUrl;

    public int getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(int imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isRed() {
        return red;
    }

    public void setRed(boolean red) {
        this.red = red;
    }

    public String getWodouNumber() {
        return wodouNumber;
    }

    public String getFloweNumber() {
        return floweNumber;
    }

    /**
     * Named with get rather than is, unlike isRed, so bean tools find this flag through getLine.
     */
    public boolean getLine() {
        return line;
    }

    public void setLine(boolean line) {
        this.line = line;
    }

    public void setWodouNumber(String wodouNumber) {
        this.wodouNumber = wodouNumber;
    }

    public void setFloweNumber(String floweNumber) {
        this.floweNumber = floweNumber;
    }
}
