/*
 * Static, process-wide options read by both setup classes; the defaults choose print option 102
 * and drawer option 110.
 */
package printTest;

public class Parameter {

    public static int PrintOption = 102;
    public static int USB_VID = 0;
    public static int USB_PID = 0;

    public static int OpenBoxOption = 110;

}
