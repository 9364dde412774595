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
  jobject argb = (*e)->GetStaticObjectField(e, cc, (*e)->GetStaticFieldID(e, cc, "ARGB_8888", "Landroid/graphics/Bitmap$Config;"));
  jmethodID create = (*e)->GetStaticMethodID(e, c, "createBitmap", "(IILandroid/graphics/Bitmap$Config;)Landroid/graphics/Bitmap;");
  jobject b = (*e)->CallStaticObjectMethod(e, c, create, w, h, argb);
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
  double o[15] = {0}, qx[4], qy[4];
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
    o[2 * c] = qx[c], o[2 * c + 1] = qy[c];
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

/* The placeholder model files hold only their shapes, as numbers in text: edge live 0..11, edge
   still 12..23 (input, edge, mask), orient 24..29 (input, scores). */
typedef struct {
  jint shapes[30];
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

/* v + k (v - its 3 x 3 mean): sharper for k > 0, smoother for k < 0. */
static void detail(uint8_t *v, int w, int h, double k) {
  uint8_t *b = malloc((size_t)w * h);
  for (int y = 0; y < h; y++)
    for (int x = 0; x < w; x++) {
      int sum = 0;
      for (int j = -1; j <= 1; j++)
        for (int i = -1; i <= 1; i++) {
          int xx = x + i < 0 ? 0 : x + i >= w ? w - 1 : x + i, yy = y + j < 0 ? 0 : y + j >= h ? h - 1 : y + j;
          sum += v[(size_t)yy * w + xx];
        }
      b[(size_t)y * w + x] = sum / 9;
    }
  for (size_t i = 0; i < (size_t)w * h; i++) v[i] = clamp8(v[i] + k * (v[i] - b[i]));
  free(b);
}

/*
 * Applies the EnhanceMode filter (0 original, 1 grayscale, 2 bw: ink darker than its neighbourhood
 * turns black, the rest white, 3 color: each channel stretched from its 2nd to its 98th percentile,
 * so the paper turns white), then detail (100 leaves it, 0 smooths, 200 sharpens), contrast and
 * brightness (-100..100, 0 leaves it), and turns the result upright by the EXIF orientation.
 */
NATIVE(jobject, DocScannerNative, enhanceSpending)(JNIEnv *e, jobject self, jobject src, jint orientation, jint filter,
                                                   jint brightness, jint contrast, jint detailLevel, jintArray status) {
  int W = dim(e, src, "getWidth"), H = dim(e, src, "getHeight"), ok = 0;
  size_t n = (size_t)W * H;
  jint *p = pixels(e, src, 0, 0, W, H);
  uint8_t *ch[3];
  for (int c = 0; c < 3; c++) {
    ch[c] = malloc(n);
    for (size_t i = 0; i < n; i++) ch[c][i] = filter == 1 || filter == 2 ? luma(p[i]) : (p[i] >> (16 - 8 * c)) & 255;
  }
  if (filter == 2) {
    int R = (W > H ? W : H) / 64 + 4;
    int64_t *s = calloc((size_t)(W + 1) * (H + 1), sizeof(int64_t));
    for (int y = 0; y < H; y++)
      for (int x = 0; x < W; x++)
        s[(size_t)(y + 1) * (W + 1) + x + 1] = ch[0][(size_t)y * W + x] + s[(size_t)y * (W + 1) + x + 1] +
                                               s[(size_t)(y + 1) * (W + 1) + x] - s[(size_t)y * (W + 1) + x];
    for (int y = 0; y < H; y++)
      for (int x = 0; x < W; x++) {
        int x0 = x < R ? 0 : x - R, y0 = y < R ? 0 : y - R, x1 = x + R + 1 > W ? W : x + R + 1, y1 = y + R + 1 > H ? H : y + R + 1;
        int64_t sum = s[(size_t)y1 * (W + 1) + x1] - s[(size_t)y0 * (W + 1) + x1] - s[(size_t)y1 * (W + 1) + x0] + s[(size_t)y0 * (W + 1) + x0];
        int64_t cnt = (int64_t)(x1 - x0) * (y1 - y0);
        ch[0][(size_t)y * W + x] = ch[0][(size_t)y * W + x] * cnt < sum - 12 * cnt ? 0 : 255;
      }
    free(s);
    memcpy(ch[1], ch[0], n), memcpy(ch[2], ch[0], n);
  } else if (filter == 3) {
    for (int c = 0; c < 3; c++) {
      int hist[256] = {0}, lo = 0, hi = 255;
      size_t acc = 0;
      for (size_t i = 0; i < n; i++) hist[ch[c][i]]++;
      while (lo < 255 && (acc += hist[lo]) < n / 50) lo++;
      for (acc = 0; hi > 0 && (acc += hist[hi]) < n / 50;) hi--;
      for (size_t i = 0; hi > lo && i < n; i++) ch[c][i] = clamp8((ch[c][i] - lo) * 255.0 / (hi - lo));
    }
  }
  int lut[256];
  for (int v = 0; v < 256; v++) lut[v] = clamp8((v - 128) * (100 + contrast) / 100.0 + 128 + brightness * 1.28);
  for (int c = 0; c < 3; c++) {
    if (detailLevel != 100) detail(ch[c], W, H, (detailLevel - 100) / 100.0);
    for (size_t i = 0; i < n; i++) ch[c][i] = lut[ch[c][i]];
  }
  int ow = orientation >= 5 ? H : W, oh = orientation >= 5 ? W : H;
  jint *q = malloc(sizeof(jint) * n);
  for (int y = 0; y < H; y++)
    for (int x = 0; x < W; x++) {
      double X = x, Y = y;
      size_t i = (size_t)y * W + x;
      upright(orientation, W, H, &X, &Y);
      q[(size_t)Y * ow + (size_t)X] = (jint)(0xFF000000u | ch[0][i] << 16 | ch[1][i] << 8 | ch[2][i]);
    }
  jobject out = bitmap(e, src, q, ow, oh);
  (*e)->SetIntArrayRegion(e, status, 0, 1, &ok);
  free(p), free(q), free(ch[0]), free(ch[1]), free(ch[2]);
  return out;
}

/*
 * Resamples the quad srcQuad (pixels of src, top left corner first, clockwise) into an upright
 * rectangle through the homography of its corners, bilinear. The size is outW x outH, or without one
 * the sides of quad (the same quad in full-image pixels), capped at maxSide. srcQuad is already in
 * src's pixels, so the region's origin and sample size are not needed here. Status 1: no such
 * homography (the quad has collapsed).
 */
NATIVE(jobject, DocScannerNative, warpRegion)(JNIEnv *e, jobject self, jobject src, jfloatArray quad, jfloatArray srcQuad,
                                              jfloatArray intrinsics, jint outW, jint outH, jint maxSide, jint originX,
                                              jint originY, jint sample, jintArray status) {
  float q[8], P[8];
  (*e)->GetFloatArrayRegion(e, quad, 0, 8, q);
  (*e)->GetFloatArrayRegion(e, srcQuad, 0, 8, P);
  if (outW <= 0 || outH <= 0) {
    double w = fmax(hypot(q[2] - q[0], q[3] - q[1]), hypot(q[4] - q[6], q[5] - q[7]));
    double h = fmax(hypot(q[6] - q[0], q[7] - q[1]), hypot(q[4] - q[2], q[5] - q[3]));
    double k = fmax(w, h) > maxSide ? maxSide / fmax(w, h) : 1;
    outW = (int)lround(w * k), outH = (int)lround(h * k);
  }
  /* The unit square onto the quad: (0,0), (1,0), (1,1), (0,1) go to its corners 0, 1, 2, 3. */
  double dx1 = P[2] - P[4], dx2 = P[6] - P[4], dx3 = P[0] - P[2] + P[4] - P[6];
  double dy1 = P[3] - P[5], dy2 = P[7] - P[5], dy3 = P[1] - P[3] + P[5] - P[7];
  double den = dx1 * dy2 - dx2 * dy1;
  jint bad = 1;
  if (den == 0 || outW < 1 || outH < 1) {
    (*e)->SetIntArrayRegion(e, status, 0, 1, &bad);
    return NULL;
  }
  double g = (dx3 * dy2 - dx2 * dy3) / den, hh = (dx1 * dy3 - dx3 * dy1) / den;
  double a = P[2] - P[0] + g * P[2], b = P[6] - P[0] + hh * P[6], c = P[0];
  double d = P[3] - P[1] + g * P[3], ee = P[7] - P[1] + hh * P[7], f = P[1];
  int W = dim(e, src, "getWidth"), H = dim(e, src, "getHeight");
  jint *s = pixels(e, src, 0, 0, W, H), *o = malloc(sizeof(jint) * (size_t)outW * outH);
  for (int j = 0; j < outH; j++)
    for (int i = 0; i < outW; i++) {
      double u = outW > 1 ? i / (outW - 1.0) : 0.5, v = outH > 1 ? j / (outH - 1.0) : 0.5, z = g * u + hh * v + 1;
      double x = fmin(fmax((a * u + b * v + c) / z, 0), W - 1), y = fmin(fmax((d * u + ee * v + f) / z, 0), H - 1);
      int x0 = (int)x, y0 = (int)y, x1 = x0 + 1 < W ? x0 + 1 : x0, y1 = y0 + 1 < H ? y0 + 1 : y0;
      double fx = x - x0, fy = y - y0;
      jint px = 0xFF000000;
      for (int sh = 0; sh < 24; sh += 8) {
        double top = ((s[y0 * W + x0] >> sh) & 255) * (1 - fx) + ((s[y0 * W + x1] >> sh) & 255) * fx;
        double bot = ((s[y1 * W + x0] >> sh) & 255) * (1 - fx) + ((s[y1 * W + x1] >> sh) & 255) * fx;
        px |= clamp8(top * (1 - fy) + bot * fy) << sh;
      }
      o[(size_t)j * outW + i] = px;
    }
  jobject out = bitmap(e, src, o, outW, outH);
  bad = 0;
  (*e)->SetIntArrayRegion(e, status, 0, 1, &bad);
  free(s), free(o);
  return out;
}

/*
 * Scores the four quarter turns (clockwise) that could make the image upright, from its dark
 * strokes: text lines make the ink profile across them uneven (rows for upright or upside-down
 * text, columns for text on its side), and lines that start at a left margin and pages that fill
 * from the top put the ink's centre up and left of the middle of the inked area. out: 0 the best
 * turn, 1..4 the four scores (summing to 1), 5 confidence, 6 0 when decided, 1 when not.
 */
NATIVE(jint, DocScannerNative, orient)(JNIEnv *e, jobject self, jobject src, jlong models, jfloatArray out) {
  int W = dim(e, src, "getWidth"), H = dim(e, src, "getHeight");
  uint8_t *g = gray_bitmap(e, src, W, H);
  size_t n = (size_t)W * H;
  double mean = 0, var = 0;
  for (size_t i = 0; i < n; i++) mean += g[i];
  mean /= n;
  for (size_t i = 0; i < n; i++) var += (g[i] - mean) * (g[i] - mean);
  double t = mean - fmax(24, 0.8 * sqrt(var / n)), *row = calloc(H, sizeof(double)), *col = calloc(W, sizeof(double));
  double ink = 0, sx = 0, sy = 0;
  int x0 = W, x1 = -1, y0 = H, y1 = -1;
  for (int y = 0; y < H; y++)
    for (int x = 0; x < W; x++)
      if (g[(size_t)y * W + x] < t) {
        row[y]++, col[x]++, ink++, sx += x, sy += y;
        x0 = x < x0 ? x : x0, x1 = x > x1 ? x : x1, y0 = y < y0 ? y : y0, y1 = y > y1 ? y : y1;
      }
  float o[7] = {0, 0.25f, 0.25f, 0.25f, 0.25f, 0.25f, 1};
  if (ink * 1000 >= n && x1 > x0 && y1 > y0) {
    double cv[2] = {0, 0}, *prof[2] = {row, col};
    int len[2] = {H, W};
    for (int k = 0; k < 2; k++) {
      double m = ink / len[k];
      for (int i = 0; i < len[k]; i++) cv[k] += (prof[k][i] - m) * (prof[k][i] - m) / (m * m * len[k]);
    }
    double along = (cv[0] - cv[1]) / (cv[0] + cv[1]);
    double dx = (sx / ink - x0) / (x1 - x0) - 0.5, dy = (sy / ink - y0) / (y1 - y0) - 0.5;
    /* Content turned r quarter turns clockwise from upright has its ink centre toward ex, ey. */
    double ex[4] = {-1, 1, 1, -1}, ey[4] = {-1, -1, 1, 1}, p[4], sum = 0;
    for (int r = 0; r < 4; r++) {
      double sc = (r % 2 ? -along : along) + 2 * (dx * ex[r] + dy * ey[r]);
      p[(4 - r) % 4] = exp(4 * sc), sum += exp(4 * sc);
    }
    for (int k = 0; k < 4; k++) {
      o[1 + k] = (float)(p[k] / sum);
      if (o[1 + k] > o[1 + (int)o[0]]) o[0] = (float)k;
    }
    o[5] = o[1 + (int)o[0]];
    o[6] = o[5] >= 0.5f ? 0 : 1;
  }
  (*e)->SetFloatArrayRegion(e, out, 0, 7, o);
  free(g), free(row), free(col);
  return 0;
}

typedef struct {
  int frameW, frameH, stillW, stillH, have, captured;
  double anchor[8]; /* the corners where the page came to rest */
  jlong since;      /* when it came to rest */
} Live;

NATIVE(jlong, LiveCore, liveCreate)(JNIEnv *e, jobject self, jint frameW, jint frameH, jint stillW, jint stillH, jlong models) {
  Live *l = calloc(1, sizeof(Live));
  l->frameW = frameW, l->frameH = frameH;
  l->stillW = stillW > 0 ? stillW : frameW, l->stillH = stillH > 0 ? stillH : frameH;
  return (jlong)(intptr_t)l;
}

NATIVE(void, LiveCore, liveDestroy)(JNIEnv *e, jobject self, jlong handle) { free((Live *)(intptr_t)handle); }

/* True when the U and V planes interleave in one buffer (NV12 / NV21). */
NATIVE(jboolean, LiveCore, semiPlanar)(JNIEnv *e, jobject self, jobject u, jobject v) {
  intptr_t a = (intptr_t)(*e)->GetDirectBufferAddress(e, u), b = (intptr_t)(*e)->GetDirectBufferAddress(e, v);
  return a && b && (a - b == 1 || b - a == 1);
}

/*
 * Finds the page on the frame's Y plane (reduced to at most 160 px a side) and follows it: search
 * without a page, track while it moves (a corner more than 3% of the diagonal from where it came to
 * rest), hold after 300 ms at rest, capture after 800 ms, asking once for the picture; it stays in
 * capture until the page moves or goes. out: the layout documented in FrameResult. A frame of
 * another size than the core was made for is not looked at (aborted). Status 1: the Y plane is not a
 * direct buffer.
 */
NATIVE(jint, LiveCore, liveUpdate)(JNIEnv *e, jobject self, jlong handle, jobject yPlane, jint width, jint height,
                                   jint rowStride, jobject uv, jint uvRowStride, jint uvPixelStride,
                                   jfloatArray intrinsics, jlong tMs, jfloatArray out) {
  Live *l = (Live *)(intptr_t)handle;
  const uint8_t *p = (*e)->GetDirectBufferAddress(e, yPlane);
  float o[21] = {0};
  if (!p) return 1;
  if (width != l->frameW || height != l->frameH) {
    o[1] = 1;
    (*e)->SetFloatArrayRegion(e, out, 0, 21, o);
    return 0;
  }
  int s = ((width > height ? width : height) + 159) / 160, w, h;
  uint8_t *r = reduce(p, width, height, rowStride, s, &w, &h);
  Fit f;
  if (!find_page(r, w, h, &f)) {
    l->have = l->captured = 0;
  } else {
    double c[8], moved = 0, diag = hypot(width, height);
    for (int k = 0; k < 4; k++) {
      c[2 * k] = f.x[k] * s + (s - 1) / 2.0, c[2 * k + 1] = f.y[k] * s + (s - 1) / 2.0;
      moved = fmax(moved, hypot(c[2 * k] - l->anchor[2 * k], c[2 * k + 1] - l->anchor[2 * k + 1]));
    }
    if (!l->have || moved > 0.03 * diag) memcpy(l->anchor, c, sizeof c), l->since = tMs, l->captured = 0;
    l->have = 1;
    if (l->captured) o[0] = 3;
    else if (tMs - l->since >= 800) o[0] = 3, o[2] = 1, l->captured = 1;
    else o[0] = tMs - l->since >= 300 ? 2 : 1;
    /* Still and frame share the sensor's width; the one of wider aspect shows less of its height. */
    double aspect = (double)l->stillW / l->stillH / ((double)width / height);
    o[3] = o[12] = 8;
    for (int k = 0; k < 8; k += 2) {
      double nx = (c[k] + 0.5) / width, ny = (c[k + 1] + 0.5) / height;
      o[4 + k] = (float)nx, o[5 + k] = (float)(0.5 + (ny - 0.5) * aspect);
      o[13 + k] = (float)c[k], o[14 + k] = (float)c[k + 1];
    }
  }
  free(r);
  (*e)->SetFloatArrayRegion(e, out, 0, 21, o);
  return 0;
}
