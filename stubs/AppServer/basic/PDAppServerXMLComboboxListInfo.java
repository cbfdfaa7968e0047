// Stand-in for the missing host application server: the descriptor of a combobox over a list.
package AppServer.basic;

import AppServer.display_logic.PDMaskEquivalent;

public class PDAppServerXMLComboboxListInfo extends PDAppServerXMLInfo
{
    final String[] columns;

    public PDAppServerXMLComboboxListInfo(PDMaskEquivalent mask, PDAppServerList datasource, String name, String idField, String textField,
                                          String sessionId)
    {
        super(mask, datasource, name, "");
        this.columns = new String[] {idField, textField};
    }
}
