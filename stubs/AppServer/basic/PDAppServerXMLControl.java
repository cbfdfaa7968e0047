// Stand-in for the missing host application server: what every control has. A control has a
// name, a value and a visible state ("enabled", "disabled", "hidden"), registers with its mask and
// binds to its data source; show() writes it as XML. The value of a list or combobox is the row id
// of the picked row.
package AppServer.basic;

import AppServer.display_logic.PDMaskEquivalent;

import java.util.Hashtable;

public class PDAppServerXMLControl
{
    final String type;
    public final String name;
    final PDMaskEquivalent mask;
    /** The columns a list or combobox presents its data source's rows in; null for other controls. */
    final String[] columns;
    String value;
    String state = "enabled";

    PDAppServerXMLControl(String type, PDAppServerXMLInfo info, String[] columns)
    {
        this.type = type;
        this.name = info.name;
        this.mask = info.mask;
        this.value = info.value;
        this.columns = columns;
        mask.registerControl(this);
        if (info.datasource != null && columns != null)
            info.datasource.bind(this);
    }

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }

    public void setVisibleState(String state)
    {
        this.state = state;
    }

    public void setVisibleStateEnabled()
    {
        state = "enabled";
    }

    public void setVisibleStateDisabled()
    {
        state = "disabled";
    }

    public void setVisibleStateHidden()
    {
        state = "hidden";
    }

    public String processOutput(String s)
    {
        return s;
    }

    public String[] convertVirtualFieldnames(String[] fieldnames)
    {
        return fieldnames;
    }

    public PDAppServerListRow convertVirtualListRow(PDAppServerListRow row)
    {
        return row;
    }

    /** The control as it is laid out, without its value. */
    public String layout()
    {
        return "<" + type + " name=\"" + name + "\" state=\"" + state + "\"/>";
    }

    public String show(Hashtable params)
    {
        return "<" + type + " name=\"" + name + "\" state=\"" + state + "\">" + escape(processOutput(value)) + "</" + type + ">";
    }

    public static String escape(String s)
    {
        if (s == null)
            return "";
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
