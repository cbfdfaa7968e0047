// Stand-in for the missing host application server: the output of one user action. It collects
// the inserted values (controls, lists, messages, dialogs), the mask layout and the draw mode.
package AppServer.display_logic;

import java.util.ArrayList;
import java.util.List;

public class XMLDisplayPluginContainer
{
    private final List<String> values = new ArrayList<>();
    private final List<String> layouts = new ArrayList<>();
    private String drawMode = "draw";

    public void insertValue(String xml)
    {
        values.add(xml);
    }

    public void insertMask(String layout)
    {
        layouts.add(layout);
    }

    public void setDrawMode(String mode)
    {
        drawMode = mode;
    }

    public void setDrawModeValueupdate()
    {
        setDrawMode("valueupdate");
    }

    public String toString()
    {
        StringBuilder sb = new StringBuilder("<container drawmode=\"" + drawMode + "\">\n");
        for (String layout : layouts)
            sb.append("  ").append(layout).append('\n');
        for (String value : values)
            sb.append("  ").append(value).append('\n');
        return sb.append("</container>").toString();
    }
}
