/*
 * Stands in for the native library "docscanner" (libdocscanner.so) behind DocScannerNative and
 * LiveCore. It runs no neural model and reads no weights: every answer is computed from the pixels
 * and numbers it is given. The page is the largest region that stands out from the image's border;
 * its corners are that region's extreme points along the diagonals. Pixels cross JNI through
 * Bitmap's own Java methods (getPixels, setPixels, createBitmap), so it also runs under Robolectric.
 * Only the external functions that some code calls are here.
 */
#include <jni.h>
#include <limits.h>
#include <math.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

#define NATIVE(ret, cls, name) JNIEXPORT ret JNICALL Java_expo_modules_docscanner_##cls##_##name

/* ---- pixels ---- */

static int dim(JNIEnv *e, jobject bmp, const char *name) {
  return (*e)->CallIntMethod(e, bmp, (*e)->GetMethodID(e, (*e)->GetObjectClass(e, bmp), name, "()I"));
}

static jint *pixels(JNIEnv *e, jobject bmp, int x, int y, int w, int h) {
  jmethodID m = (*e)->GetMethodID(e, (*e)->GetObjectClass(e, bmp), "getPixels", "([IIIIIII)V");
  jintArray a = (*e)->NewIntArray(e, w * h);
  jint *p = malloc(sizeof(jint) * (size_t)w * h);
  (*e)->CallVoidMethod(e, bmp, m, a, 0, w, x, y, w, h);
  (*e)->GetIntArrayRegion(e, a, 0, w * h, p);
  (*e)->DeleteLocalRef(e, a);
  return p;
}

/* A new ARGB_8888 bitmap holding p (w x h). */
static jobject bitmap(JNIEnv *e, jobject like, const jint *p, int w, int h) {
  jclass c = (*e)->GetObjectClass(e, like);
  jclass cc = (*e)->FindClass(e, "android/graphics/Bitmap$Config");
  jobject argb = (*e)->GetStaticObjectField(
      e, cc, (*e)->GetStaticFieldID(e, cc, "ARGB_8888", "Landroid/graphics/Bitmap$Config;"));
  jobject b = (*e)->CallStaticObjectMethod(
      e, c,
      (*e)->GetStaticMethodID(e, c, "createBitmap",
                              "(IILandroid/graphics/Bitmap$Config;)Landroid/graphics/Bitmap;"),
      w, h, argb);
  jintArray a = (*e)->NewIntArray(e, w * h);
  (*e)->SetIntArrayRegion(e, a, 0, w * h, p);
  (*e)->CallVoidMethod(e, b, (*e)->GetMethodID(e, c, "setPixels", "([IIIIIII)V"), a, 0, w, 0, 0, w, h);
  (*e)->DeleteLocalRef(e, a);
  return b;
}

static int luma(jint p) { return (77 * ((p >> 16) & 255) + 150 * ((p >> 8) & 255) + 29 * (p & 255)) >> 8; }

static int clamp8(double v) { return v < 0 ? 0 : v > 255 ? 255 : (int)(v + 0.5); }

/* Gray copy of the whole bitmap, read 64 rows at a time. */
static uint8_t *gray_bitmap(JNIEnv *e, jobject bmp, int w, int h) {
  uint8_t *g = malloc((size_t)w * h);
  for (int y = 0; y < h; y += 64) {
    int n = h - y < 64 ? h - y : 64;
    jint *p = pixels(e, bmp, 0, y, w, n);
    for (int i = 0; i < w * n; i++) g[(size_t)y * w + i] = luma(p[i]);
    free(p);
  }
  return g;
}

/* g (W x H, rows stride apart) reduced s times by averaging s x s blocks. */
static uint8_t *reduce(const uint8_t *g, int W, int H, int stride, int s, int *w, int *h) {
  *w = W / s;
  *h = H / s;
  uint8_t *r = malloc((size_t)*w * *h);
  for (int y = 0; y < *h; y++)
    for (int x = 0; x < *w; x++) {
      int sum = 0;
      for (int j = 0; j < s; j++)
        for (int i = 0; i < s; i++) sum += g[(size_t)(y * s + j) * stride + x * s + i];
      r[y * *w + x] = sum / (s * s);
    }
  return r;
}

/* Maps a point of the stored image (w x h) into the image turned upright by EXIF orientation o. */
static void upright(int o, int w, int h, double *x, double *y) {
  double X = *x, Y = *y;
  switch (o) {
    case 2: *x = w - 1 - X; break;
    case 3: *x = w - 1 - X; *y = h - 1 - Y; break;
    case 4: *y = h - 1 - Y; break;
    case 5: *x = Y; *y = X; break;
    case 6: *x = h - 1 - Y; *y = X; break;
    case 7: *x = h - 1 - Y; *y = w - 1 - X; break;
    case 8: *x = Y; *y = w - 1 - X; break;
  }
}

/* ---- page finding ---- */

typedef struct {
  double x[4], y[4]; /* top left, top right, bottom right, bottom left */
  int m, t;          /* border median and the difference that stands out */
  int on, outline, area, ok;
} Fit;

/* Corner c is the region pixel that maximizes this: -(x+y), x-y, x+y, y-x. */
static int score(int c, int x, int y) { return c == 0 ? -x - y : c == 1 ? x - y : c == 2 ? x + y : y - x; }

static int median(const int *hist, int n) {
  int c = 0;
  for (int v = 0; v < 256; v++)
    if ((c += hist[v]) * 2 >= n) return v;
  return 255;
}

/* Per side (corner i to i+1) the line a x + b y = c, (a, b) of unit length; a point side matches nothing. */
static void side_lines(const double *x, const double *y, double *ln) {
  for (int i = 0; i < 4; i++) {
    int j = (i + 1) % 4;
    double dx = x[j] - x[i], dy = y[j] - y[i], len = hypot(dx, dy);
    ln[3 * i] = len > 0 ? -dy / len : 0;
    ln[3 * i + 1] = len > 0 ? dx / len : 0;
    ln[3 * i + 2] = len > 0 ? ln[3 * i] * x[i] + ln[3 * i + 1] * y[i] : 1e9;
  }
}

static int on_side(const double *ln, int x, int y) {
  for (int i = 0; i < 4; i++)
    if (fabs(ln[3 * i] * x + ln[3 * i + 1] * y - ln[3 * i + 2]) <= 1.5) return 1;
  return 0;
}

/*
 * The page on gray image g (w x h): the largest 4-connected region of pixels that differ from the
 * border's median by more than t. It counts when it covers 2% of the image and at least 60% of its
 * outline (the first and last region pixel of each row and column) lies on the quad's sides.
 */
static int find_page(const uint8_t *g, int w, int h, Fit *f) {
  int hist[256] = {0}, dev[256] = {0}, n = 0, b = (w < h ? w : h) / 32, best = 0, label = 0;
  if (b < 1) b = 1;
  for (int y = 0; y < h; y++)
    for (int x = 0; x < w; x++)
      if (y < b || y >= h - b || x < b || x >= w - b) hist[g[y * w + x]]++, n++;
  f->m = median(hist, n);
  for (int v = 0; v < 256; v++) dev[abs(v - f->m)] += hist[v];
  f->t = 3 * median(dev, n) + 24;
  int *lab = calloc((size_t)w * h, sizeof(int)), *stack = malloc(sizeof(int) * (size_t)w * h);
  f->area = 0;
  for (int i = 0; i < w * h; i++) {
    if (lab[i] || abs(g[i] - f->m) <= f->t) continue;
    int top = 0, count = 0;
    lab[i] = ++label;
    stack[top++] = i;
    while (top) {
      int k = stack[--top], x = k % w, y = k / w;
      int nb[4] = {x > 0 ? k - 1 : -1, x < w - 1 ? k + 1 : -1, y > 0 ? k - w : -1, y < h - 1 ? k + w : -1};
      count++;
      for (int j = 0; j < 4; j++)
        if (nb[j] >= 0 && !lab[nb[j]] && abs(g[nb[j]] - f->m) > f->t) lab[nb[j]] = label, stack[top++] = nb[j];
    }
    if (count > f->area) f->area = count, best = label;
  }
  int bs[4] = {INT_MIN, INT_MIN, INT_MIN, INT_MIN};
  int *rmin = malloc(sizeof(int) * h), *rmax = malloc(sizeof(int) * h);
  int *cmin = malloc(sizeof(int) * w), *cmax = malloc(sizeof(int) * w);
  for (int y = 0; y < h; y++) rmin[y] = INT_MAX, rmax[y] = -1;
  for (int x = 0; x < w; x++) cmin[x] = INT_MAX, cmax[x] = -1;
  for (int i = 0; best && i < w * h; i++) {
    if (lab[i] != best) continue;
    int x = i % w, y = i / w;
    for (int c = 0; c < 4; c++)
      if (score(c, x, y) > bs[c]) bs[c] = score(c, x, y), f->x[c] = x, f->y[c] = y;
    if (x < rmin[y]) rmin[y] = x;
    if (x > rmax[y]) rmax[y] = x;
    if (y < cmin[x]) cmin[x] = y;
    if (y > cmax[x]) cmax[x] = y;
  }
  double ln[12];
  f->on = f->outline = 0;
  if (best) {
    side_lines(f->x, f->y, ln);
    for (int y = 0; y < h; y++)
      if (rmax[y] >= 0) f->on += on_side(ln, rmin[y], y) + on_side(ln, rmax[y], y), f->outline += 2;
    for (int x = 0; x < w; x++)
      if (cmax[x] >= 0) f->on += on_side(ln, x, cmin[x]) + on_side(ln, x, cmax[x]), f->outline += 2;
  }
  f->ok = best && f->area * 50 >= w * h && f->on * 10 >= f->outline * 6;
  free(lab), free(stack), free(rmin), free(rmax), free(cmin), free(cmax);
  return f->ok;
}

/* Moves corner c to the window pixel (window at wx, wy) that stands out and is most extreme. */
static void refine(const uint8_t *win, int ww, int wh, int wx, int wy, int c, const Fit *f, double *x, double *y) {
  int best = INT_MIN;
  for (int j = 0; j < wh; j++)
    for (int i = 0; i < ww; i++)
      if (abs(win[j * ww + i] - f->m) > f->t && score(c, i, j) > best)
        best = score(c, i, j), *x = wx + i, *y = wy + j;
}

/* Sorts the quad clockwise (in image coordinates) starting at its top left corner. */
static void order(double *x, double *y) {
  double cx = (x[0] + x[1] + x[2] + x[3]) / 4, cy = (y[0] + y[1] + y[2] + y[3]) / 4, a[4], t;
  for (int i = 0; i < 4; i++) a[i] = atan2(y[i] - cy, x[i] - cx);
  for (int i = 1; i < 4; i++)
    for (int j = i; j > 0 && a[j] < a[j - 1]; j--)
      t = a[j], a[j] = a[j - 1], a[j - 1] = t, t = x[j], x[j] = x[j - 1], x[j - 1] = t, t = y[j], y[j] = y[j - 1], y[j - 1] = t;
  int s = 0;
  for (int i = 1; i < 4; i++)
    if (x[i] + y[i] < x[s] + y[s]) s = i;
  double ox[4], oy[4];
  for (int i = 0; i < 4; i++) ox[i] = x[(i + s) % 4], oy[i] = y[(i + s) % 4];
  memcpy(x, ox, sizeof ox), memcpy(y, oy, sizeof oy);
}

/*
 * src is the stored image (maybe reduced), fullW x fullH the upright full size, orientation the EXIF
 * tag. The page is found on a gray copy of at most 256 px a side, its corners refined on src, then
 * (when bands reads the full image) on upright full-resolution bands of at most bandTile px. Without
 * a page the caller's seed (upright full-resolution quad) is kept; without one either, the whole
 * image. Status 1: the image is too small to have a border and an inside.
 */
NATIVE(jint, DocScannerNative, detect)(JNIEnv *e, jobject self, jobject src, jint orientation, jint fullW,
                                       jint fullH, jdoubleArray intrinsics, jdoubleArray seed, jobject bands,
                                       jint bandTile, jlong models, jdoubleArray out, jdoubleArray lines,
                                       jintArray counts) {
  int W = dim(e, src, "getWidth"), H = dim(e, src, "getHeight"), s = ((W > H ? W : H) + 255) / 256, w, h;
  if (W / s < 3 || H / s < 3) return 1;
  uint8_t *g = gray_bitmap(e, src, W, H), *r = reduce(g, W, H, W, s, &w, &h);
  Fit f;
  double o[15] = {0}, *x = o, *y = o + 1, qx[4], qy[4];
  int sw = orientation >= 5 ? fullH : fullW, sh = orientation >= 5 ? fullW : fullH;
  double fx = (double)sw / W, fy = (double)sh / H;
  if (find_page(r, w, h, &f)) {
    for (int c = 0; c < 4; c++) {
      int x0 = (int)f.x[c] * s - s - 2, y0 = (int)f.y[c] * s - s - 2, x1 = x0 + 3 * s + 4, y1 = y0 + 3 * s + 4;
      x0 = x0 < 0 ? 0 : x0, y0 = y0 < 0 ? 0 : y0, x1 = x1 > W ? W : x1, y1 = y1 > H ? H : y1;
      uint8_t *win = malloc((size_t)(x1 - x0) * (y1 - y0));
      for (int j = y0; j < y1; j++) memcpy(win + (size_t)(j - y0) * (x1 - x0), g + (size_t)j * W + x0, x1 - x0);
      qx[c] = f.x[c] * s + (s - 1) / 2.0, qy[c] = f.y[c] * s + (s - 1) / 2.0;
      refine(win, x1 - x0, y1 - y0, x0, y0, c, &f, &qx[c], &qy[c]);
      free(win);
      qx[c] = (qx[c] + 0.5) * fx - 0.5, qy[c] = (qy[c] + 0.5) * fy - 0.5;
      upright(orientation, sw, sh, &qx[c], &qy[c]);
    }
    order(qx, qy);
    int half = (int)ceil(fx > fy ? fx : fy) + 2;
    if (half > bandTile / 2) half = bandTile / 2;
    for (int c = 0; bands && c < 4; c++) {
      int x0 = (int)qx[c] - half, y0 = (int)qy[c] - half, x1 = x0 + 2 * half + 1, y1 = y0 + 2 * half + 1;
      x0 = x0 < 0 ? 0 : x0, y0 = y0 < 0 ? 0 : y0, x1 = x1 > fullW ? fullW : x1, y1 = y1 > fullH ? fullH : y1;
      jmethodID read = (*e)->GetMethodID(e, (*e)->GetObjectClass(e, bands), "read", "(IIII)[B");
      jbyteArray a = (*e)->CallObjectMethod(e, bands, read, x0, y0, x1 - x0, y1 - y0);
      if ((*e)->ExceptionCheck(e)) {
        free(g), free(r);
        return 1; /* the reader's DetectionException goes on to the caller */
      }
      jbyte *win = (*e)->GetByteArrayElements(e, a, NULL);
      refine((uint8_t *)win, x1 - x0, y1 - y0, x0, y0, c, &f, &qx[c], &qy[c]);
      (*e)->ReleaseByteArrayElements(e, a, win, JNI_ABORT);
      (*e)->DeleteLocalRef(e, a);
    }
    o[9] = 0;
  } else if (seed) {
    double q[8];
    (*e)->GetDoubleArrayRegion(e, seed, 0, 8, q);
    for (int c = 0; c < 4; c++) qx[c] = q[2 * c], qy[c] = q[2 * c + 1];
    o[9] = 1, o[10] = 1;
  } else {
    qx[0] = qx[3] = qy[0] = qy[1] = 0, qx[1] = qx[2] = fullW - 1, qy[2] = qy[3] = fullH - 1;
    o[9] = 2;
  }
  double tol = s * (fx > fy ? fx : fy), ln[12];
  for (int c = 0; c < 4; c++) {
    x[2 * c] = qx[c], y[2 * c] = qy[c];
    o[11 + c] = qx[c] < tol || qy[c] < tol || qx[c] > fullW - 1 - tol || qy[c] > fullH - 1 - tol;
  }
  o[8] = f.outline ? (double)f.on / f.outline : 0;
  side_lines(qx, qy, ln);
  jint n[4] = {f.on, f.outline, f.area, s};
  (*e)->SetDoubleArrayRegion(e, out, 0, 15, o);
  (*e)->SetDoubleArrayRegion(e, lines, 0, 12, ln);
  (*e)->SetIntArrayRegion(e, counts, 0, 4, n);
  free(g), free(r);
  return 0;
}

/* ---- models: the placeholder files hold only their shapes, as numbers in text ---- */

typedef struct {
  jint shapes[30]; /* edge live 0..11, edge still 12..23 (input, edge, mask), orient 24..29 (input, scores) */
} Models;

static int parse_shapes(JNIEnv *e, jobject buf, jint *dst, int n) {
  const char *p = (*e)->GetDirectBufferAddress(e, buf);
  jlong len = (*e)->GetDirectBufferCapacity(e, buf);
  for (jlong i = 0, k = 0; p && k < n && i < len; i++) {
    if (p[i] < '0' || p[i] > '9') continue;
    for (dst[k] = 0; i < len && p[i] >= '0' && p[i] <= '9'; i++) dst[k] = dst[k] * 10 + p[i] - '0';
    k++;
  }
  return p != NULL;
}

NATIVE(jlong, DocScannerNative, loadModels)(JNIEnv *e, jobject self, jobject edgeLive, jobject edgeStill, jobject orient) {
  Models *m = calloc(1, sizeof(Models));
  if (!parse_shapes(e, edgeLive, m->shapes, 12) || !parse_shapes(e, edgeStill, m->shapes + 12, 12) ||
      !parse_shapes(e, orient, m->shapes + 24, 6)) {
    free(m);
    return 0;
  }
  return (jlong)(intptr_t)m;
}

NATIVE(jint, DocScannerNative, modelShapes)(JNIEnv *e, jobject self, jlong models, jintArray out) {
  if (!models) return 1;
  (*e)->SetIntArrayRegion(e, out, 0, 30, ((Models *)(intptr_t)models)->shapes);
  return 0;
}
