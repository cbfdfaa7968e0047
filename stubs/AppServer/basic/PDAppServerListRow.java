// Stand-in for the missing host application server: one row of a list data source.
package AppServer.basic;

public class PDAppServerListRow
{
    public int row_id;
    public String[] row_data;
    public String[] fieldnames;
    public Object object;

    public PDAppServerListRow(int rowId, String[] rowData, String[] fieldnames)
    {
        this(rowId, rowData, fieldnames, null);
    }

    public PDAppServerListRow(int rowId, String[] rowData, String[] fieldnames, Object object)
    {
        this.row_id = rowId;
        this.row_data = rowData;
        this.fieldnames = fieldnames;
        this.object = object;
    }

    public String getData(String fieldname)
    {
        for (int i = 0; i < fieldnames.length; i++)
            if (fieldnames[i].equals(fieldname))
                return row_data[i];
        return null;
    }

    /** A new row with the values of the given fields in that order; a field the row lacks is "". */
    public PDAppServerListRow project(String[] fields)
    {
        String[] data = new String[fields.length];
        for (int i = 0; i < fields.length; i++)
        {
            String value = getData(fields[i]);
            data[i] = value == null ? "" : value;
        }
        return new PDAppServerListRow(row_id, data, fields.clone(), object);
    }
}
