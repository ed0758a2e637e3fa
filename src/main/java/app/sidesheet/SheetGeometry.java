package app.sidesheet;

/**
 * Geometry of a sheet.
 */
public abstract class SheetGeometry {
    public abstract int getOffset();
}
