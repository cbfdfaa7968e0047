// Stand-in for the missing host application server: a button.
package AppServer.basic;

public class PDAppServerXMLButton extends PDAppServerXMLControl
{
    public PDAppServerXMLButton(PDAppServerXMLButtonInfo info)
    {
        super("button", info, null);
    }
}
