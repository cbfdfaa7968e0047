// Stand-in for the missing host application server: what every control descriptor carries.
package AppServer.basic;

import AppServer.display_logic.PDMaskEquivalent;

public class PDAppServerXMLInfo
{
    final PDMaskEquivalent mask;
    final PDAppServerList datasource;
    final String name;
    final String value;

    PDAppServerXMLInfo(PDMaskEquivalent mask, PDAppServerList datasource, String name, String value)
    {
        this.mask = mask;
        this.datasource = datasource;
        this.name = name;
        this.value = value;
    }
}
