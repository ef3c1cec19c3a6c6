/*
 * Entry point that builds a frame.SendEmail object and calls its show method.
 */
package mivanex;

import frame.SendEmail;

public class show {
    public static void main(String[] args) {
        SendEmail send=new SendEmail();
        send.show();
    }
}
