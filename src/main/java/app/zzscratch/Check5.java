package app.zzscratch;
class Check5 { float f = LD.contentPadding; }
