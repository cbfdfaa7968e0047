// Stand-in for the missing host application server: a dialog button with its caption.
package wow.basic.dialog;

public class Button
{
    public final String caption;

    public Button(String caption)
    {
        this.caption = caption;
    }
}
