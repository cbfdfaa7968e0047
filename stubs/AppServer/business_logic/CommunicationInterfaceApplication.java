// Stand-in for the missing host application server: the interface to the dealer-management
// system. Which transmit functions it supports (1 parts, 2 labours, 16384 repair times) and whether
// the dealer system can be reached are settings of the stand-in. It keeps what it is given, writes
// out what it transmits and calls back the success or error handler by name.
package AppServer.business_logic;

import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerXMLControl;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public class CommunicationInterfaceApplication
{
    public static int supportedFunctions = 0;
    public static boolean reachable = true;
    public static LABOUR_INFO[] labourInfos = null;
    public static PART_INFO[] partInfos = null;
    public static REPAIR_TIME_INFO repairTimeInfo = null;
    public static Application.DOCUMENT document = null;

    public static boolean isCommunicationInterfaceTransmitFunctionSupported(int function, Session s, Hashtable p, XMLDisplayPluginContainer c)
    {
        return (supportedFunctions & function) == function;
    }

    public static void setRepairTimeInfo(REPAIR_TIME_INFO info)
    {
        repairTimeInfo = info;
    }

    public static void setLabourInfos(LABOUR_INFO[] infos)
    {
        labourInfos = infos;
    }

    public static void setPartInfos(PART_INFO[] infos)
    {
        partInfos = infos;
    }

    public static void setDocument(Application.DOCUMENT doc)
    {
        document = doc;
    }

    public static void removePartInfos()
    {
        partInfos = null;
    }

    public static void removeLabourInfos()
    {
        labourInfos = null;
    }

    public static void callCommunicationInterfaceTransmitFunctions(int functions, String successCallback, String errorCallback,
                                                                    Session s, Hashtable p, XMLDisplayPluginContainer c)
        throws PDAppServerException
    {
        if (!reachable)
        {
            s.getApplication().callback(errorCallback, s, p, c);
            return;
        }
        StringBuilder sb = new StringBuilder("<transmission>");
        if ((functions & supportedFunctions & 1) != 0 && partInfos != null)
            for (PART_INFO part : partInfos)
                sb.append(element("part", "quantity", part.QUAN + "", "desc", part.DESC, "remark", part.REMARK, "price", part.SALES_PRICE));
        if ((functions & supportedFunctions & 2) != 0 && labourInfos != null)
            for (LABOUR_INFO l : labourInfos)
                sb.append(element("labour", "position", l.POSITION, "amount", l.AMOUNT, "desc", l.DESC, "aw", l.AW, "awbase", l.AW_BASE,
                                  "details", String.join(" ", l.additionalInfos), "baseprice", l.BASE_PRICE, "singleprice", l.SINGLE_PRICE,
                                  "unit", l.QUANTITY_UNIT, "rate", l.BASE_PRICE_DESC));
        if ((functions & supportedFunctions & 16384) != 0 && repairTimeInfo != null)
            for (REPAIR_TIME_INFO.REPAIR_TIME_ENTRY e : repairTimeInfo.entries)
                sb.append(element("repairtime", "type", e.TYPE + "", "pos", e.POS + "", "desc", e.DESC, "quantity", e.QUANTITY + "",
                                  "time", e.TIME + "", "base", e.BASE + "", "rate", e.BASE_PRICE + "", "unitprice", e.UNIT_PRICE + "",
                                  "price", e.PRICE + ""));
        c.insertValue(sb.append("</transmission>").toString());
        s.getApplication().callback(successCallback, s, p, c);
    }

    private static String element(String name, String... attributes)
    {
        StringBuilder sb = new StringBuilder("<" + name);
        for (int i = 0; i < attributes.length; i += 2)
            sb.append(' ').append(attributes[i]).append("=\"").append(PDAppServerXMLControl.escape(attributes[i + 1])).append('"');
        return sb.append("/>").toString();
    }

    public static class REPAIR_TIME_INFO
    {
        public long DATE;
        public REPAIR_TIME_ENTRY[] entries = new REPAIR_TIME_ENTRY[0];

        public void removeRepairTimeEntries()
        {
            entries = new REPAIR_TIME_ENTRY[0];
        }

        public void setRepairTimeEntries(REPAIR_TIME_ENTRY[] entries)
        {
            this.entries = entries;
        }

        public static class REPAIR_TIME_ENTRY
        {
            public static final int BASE_TYPE_AW = 1;
            public static final int BASE_TYPE_SPAREPART = 2;
            public int TYPE;
            public int POS;
            public double QUANTITY, BASE, BASE_PRICE, TIME, UNIT_PRICE, PRICE;
            public String DESC, DETAILS, MAIN_NUMBER, MAIN_DESC, PARENT_NUMBER, PARENT_DESC, NUMBER, OPERATION;
        }
    }

    public static class STORAGE_INFO
    {
        public int DATA_TYPE;
        public int VERSION;
        public String DATA;
    }

    public static class CLIENT_INFO
    {
        public String NR, TITLE, NAME1, NAME2, STREET, CITY, CITYCODE, TEL1, FAX1, EMAIL1;
    }

    public static class LABOUR_INFO
    {
        public String POSITION, AMOUNT, DESC, AW, AW_BASE, BASE_PRICE, SINGLE_PRICE, QUANTITY_UNIT, BASE_PRICE_DESC;
        public String[] additionalInfos = new String[0];

        public void setAdditionalInfos(String[] infos)
        {
            additionalInfos = infos;
        }
    }

    public static class PART_INFO
    {
        public int QUAN;
        public String DESC, REMARK, SALES_PRICE;
    }
}
