// Stand-in for the missing host application server: the descriptor of an image.
package AppServer.basic;

import AppServer.display_logic.PDMaskEquivalent;

public class PDAppServerXMLImageInfo extends PDAppServerXMLInfo
{
    public PDAppServerXMLImageInfo(PDMaskEquivalent mask, PDAppServerList datasource, String name, String value, String sessionId)
    {
        super(mask, datasource, name, value);
    }
}
