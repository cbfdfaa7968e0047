// Stand-in for the missing host application server: an image.
package AppServer.basic;

public class PDAppServerXMLImage extends PDAppServerXMLControl
{
    public PDAppServerXMLImage(PDAppServerXMLImageInfo info)
    {
        super("image", info, null);
    }
}
