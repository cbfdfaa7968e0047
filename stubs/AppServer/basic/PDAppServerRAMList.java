// Stand-in for the missing host application server: an in-memory list whose rows the module
// inserts itself; a row with the id of an existing one replaces it in place.
package AppServer.basic;

import java.util.ArrayList;
import java.util.List;

public class PDAppServerRAMList extends PDAppServerList
{
    private final List<PDAppServerListRow> listRows = new ArrayList<>();

    public PDAppServerRAMList(String name, Session session)
    {
        super(name, session, null);
    }

    protected List<PDAppServerListRow> rows()
    {
        return new ArrayList<>(listRows);
    }

    public void insertListRow(PDAppServerListRow row)
    {
        for (int i = 0; i < listRows.size(); i++)
            if (listRows.get(i).row_id == row.row_id)
            {
                listRows.set(i, row);
                return;
            }
        listRows.add(row);
    }

    public void clearListRows()
    {
        listRows.clear();
    }
}
