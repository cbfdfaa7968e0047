/*
 * Base for a report-printing mask. The constructor passes the instance name and the session's
 * fileManager parameter to PDMaskEquivalent, opens the WOW_BasePriceList list data source, and
 * builds four XML report objects. Each report is bound to this mask and to the session's
 * realSessionID. Subclasses supply show and onClose, while valueupdate only switches the
 * container's draw mode.
 */
package gallelor.masks;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerList;
import AppServer.basic.PDAppServerXMLReport;
import AppServer.basic.PDAppServerXMLReportInfo;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public abstract class Mask_awreportprintmaskStub extends PDMaskEquivalent
{
    protected PDAppServerList WOW_BasePriceList;

    protected PDAppServerXMLReport report_cost_estimate;
    protected PDAppServerXMLReport report_invoice;
    protected PDAppServerXMLReport report_suppliers_order;
    protected PDAppServerXMLReport report_order;

    public Mask_awreportprintmaskStub(Session session, String instance)
        throws PDAppServerException
    {
        // The cast assumes the session parameter fileManager holds a FileManager; any other type
        // throws a ClassCastException here, before any field is set.
        super(instance, (FileManager) session.getParam("fileManager"));

        WOW_BasePriceList = getListDatasource(session, "WOW_BasePriceList");

        // Each report object is created once per mask instance and kept in a protected field for
        // subclasses to use.
        report_cost_estimate = new PDAppServerXMLReport(new PDAppServerXMLReportInfo(this, null, "cost_estimate", session.realSessionID));

        report_invoice = new PDAppServerXMLReport(new PDAppServerXMLReportInfo(this, null, "invoice", session.realSessionID));

        report_suppliers_order = new PDAppServerXMLReport(new PDAppServerXMLReportInfo(this, null, "suppliers_order", session.realSessionID));

        report_order = new PDAppServerXMLReport(new PDAppServerXMLReportInfo(this, null, "order", session.realSessionID));

    }

    public abstract void show( Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer ) throws PDAppServerException;

    public abstract void onClose( Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer ) throws PDAppServerException;

    public String getMaskName()
    {
        return "awreportprintmask";
    }

    public void valueupdate(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
    {
        xmlContainer.setDrawMode("valueupdate");
    }
}
