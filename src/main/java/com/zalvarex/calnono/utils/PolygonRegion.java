package com.zalvarex.calnono.utils;

import java.io.Serializable;

/**
 * Clase que representa una región definida por un conjunto de vertices en un espacio 2D. Se provee
 * un método para preguntar si un punto está dentro del poligono definido por la regoón.
 */
public final class PolygonRegion implements Serializable {
    /**
     * ys stores the x argument of addVertex and xs stores the y argument; containsPoint reads them
     * crossed the same way, so both must change together.
     */
    private int[] xs;
    private int[] ys;
    /**
     * Always equal to the length of xs and ys once a vertex is added.
     */
    private int count = 0;

    public PolygonRegion() {
        this.count = 0;
    }

    public final int[] getXs() {
        return this.xs;
    }

    public final int[] getYs() {
        return this.ys;
    }

    public final void addVertex(int x, int y) {
        if (this.ys == null) {
            this.ys = new int[] { x };
            this.xs = new int[] { y };
        } else {
            // Each vertex copies both arrays, so adding n vertices costs O(n²) in total.
            int[] currentY = new int[this.ys.length + 1];
            System.arraycopy(this.ys, 0, currentY, 0, this.ys.length);
            currentY[this.ys.length] = x;
            this.ys = currentY;

            int[] currentX = new int[this.xs.length + 1];
            System.arraycopy(this.xs, 0, currentX, 0, this.xs.length);
            currentX[this.xs.length] = y;
            this.xs = currentX;
        }

        count++;
    }

    /**
     * Indica si un punto dado está dentro del poligono definido por la región.
     *
     * @param x
     *            coordenada del punto en el eje X.
     * @param y
     *            coordenada del punto en el eje Y.
     *
     * @return true si el punto está dentro del poligono de la región, false en de lo contrario.
     */
    public final boolean containsPoint(int x, int y) {
        // Ray casting: cada cruce de arista cambia el estado dentro/fuera.
        boolean inside = false;
        int i = 0;
        // j starts at the last vertex, so the first edge tested is the closing edge back to vertex
        // 0. With no vertices the loop does not run and the result is false.
        for (int j = count - 1; i < count; j = i++) {
            // The division only runs once the two endpoints lie on opposite sides of y, so their
            // values differ and the divisor cannot be zero. Integer division truncates the
            // crossing position.
            if (((xs[i] > y) != (xs[j] > y))
                    && (x < (ys[j] - ys[i]) * (y - xs[i]) / (xs[j] - xs[i]) + ys[i])) {
                if (inside) {
                    inside = false;
                } else {
                    inside = true;
                }
            }
        }

        return inside;
    }
}
