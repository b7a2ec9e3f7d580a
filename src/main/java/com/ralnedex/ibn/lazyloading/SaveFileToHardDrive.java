package com.ralnedex.ibn.lazyloading;

import android.os.Build;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class SaveFileToHardDrive {
	
	/**
	 * Each suffix starts and ends with "/", so base + suffix + file name concatenates into a path
	 * without extra separators.
	 */
	public static final String _RegulerImagesDierctory = "/.images/";
	public static final String _SavedImagesDierctory = "/.saved/";
	public static final String _ViewedImagesDierctory = "/.viewed/";
	
	private static final String _StaticLogoUrl = "";
	
	/* fetchActualImagePath method:-
	 * Tries the given directory type a few times, then falls back to the saved directory.
	 * */
	public String fetchActualImagePath(String stringUrl,String fileLocation,String _DirectoryType) {
		String filepath = null;
		try {
			for (int sss = 0; sss < 3; sss++) {
				filepath = helperFetchActualImagePath(stringUrl, fileLocation,_DirectoryType);
				if (filepath!=null && !filepath.contains("file://null")) {
					break;
				}
			}
			// The saved-directory attempt can itself return null, which is then returned as is.
			if (filepath==null || filepath.contains("file://null")) {
				filepath = helperFetchActualImagePath(stringUrl, fileLocation, _SavedImagesDierctory);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception escaping the loop swaps the result for the logo fetched into the saved
			// directory.
			filepath = getDefaultImagePath(fileLocation);
		}
		return filepath;
	}
	private String getDefaultImagePath(String fileLocation) {
		return helperFetchActualImagePath(_StaticLogoUrl, fileLocation, _SavedImagesDierctory);
	}
	
	public String downloadDefaultFLogoImage(String fileLocation) {
		String filepath = null;
		for (int sss = 0; sss < 3; sss++) {
			filepath = helperFetchActualImagePath(_StaticLogoUrl,fileLocation,_SavedImagesDierctory);
			if (filepath!=null) {
				break;
			}
		}
		return filepath;
	}
	
	public byte[] downloadDefaultImageFLogoByteFile(String fileLocation) {
		byte[] imageByte = null;		
		for (int sss = 0; sss < 3; sss++) {
			// Logo bytes are cached under base + "/.saved/" with the ".txt" name from
			// getImageFilename, separate from the raw ".jpg" files.
			imageByte = helperDownloadBitmapInByteArrayFile(_StaticLogoUrl,fileLocation+_SavedImagesDierctory, true);
			
			if (imageByte!=null) {
				break;
			}
		}
		
		return imageByte;
	}
	
	public byte[] downloadBitmapInByteArrayFile(String stringUrl,String fileLocation, boolean doSaveThisToHardCache) {
		byte[] imageByte = null;
		for (int sss = 0; sss < 3; sss++) {
			// Three attempts against base + "/.images/"; each attempt first checks the serialized
			// cache before downloading.
			imageByte = helperDownloadBitmapInByteArrayFile(stringUrl, fileLocation+_RegulerImagesDierctory,doSaveThisToHardCache);
			if (imageByte!=null) {				
				break;
			}
		}
		if(imageByte ==null)
		{
			// The saved segment is appended inside
			// downloadDefaultImageFLogoByteFile.
			imageByte = downloadDefaultImageFLogoByteFile(fileLocation);
		}
		return imageByte;
	}
	
	public byte[] downloadBitmapInByteArrayFile(String stringUrl,String fileLocation,String _DirectoryType) {		
		// The three-argument overload appends "/.images/" again, so a base "/sd" with "/.saved/"
		// reads and writes under "/sd/.saved//.images/".
		return downloadBitmapInByteArrayFile(stringUrl,fileLocation+_DirectoryType,true);
	}
	
	public byte[] downloadBitmapInByteArrayFileWothoutCache(String stringUrl,String fileLocation,String _DirectoryType) {		
		// Same path as the overload above, but downloaded bytes are not written to disk; an
		// existing cache file is still read.
		return downloadBitmapInByteArrayFile(stringUrl,fileLocation+_DirectoryType,false);
	}
	
	public String stripWrongContent(String tobeconvertedInRegex, String tobereplaced,String replacewith ) {		
		String reutrnString = tobeconvertedInRegex;
		try {
			// tobereplaced is a regex, and an invalid pattern leaves the input unchanged; with " "
			// and "%20", "a b.jpg" becomes "a%20b.jpg".
			Pattern p = Pattern.compile(tobereplaced);
			Matcher m = p.matcher(reutrnString);
			if (m.find()) {
				reutrnString = m.replaceAll(replacewith);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return reutrnString;
	}
    
    private String helperFetchActualImagePath(String stringUrl,String fileLocation, String _DirectoryType) {
		InputStream input = null;
		FileOutputStream output = null;
		String retultImage = null;

		try {
			// Trimming before naming gives padded and unpadded URLs the same file; a null URL
			// throws here and the outer catch returns null.
			stringUrl = stringUrl.trim();
			String fileName = getImageFilename(stringUrl,true);			
			// Only the request URL gets "%20"; the file name is built from the unescaped URL.
			String stringUrltouse = stripWrongContent(stringUrl," ","%20");
			String finalFileLocationLocation = fileLocation + _DirectoryType;
			String filepath =   finalFileLocationLocation + fileName;
			
			
			// Try to fix the file location if it in not present.
			try {
				File filePathForActualImage = new File(finalFileLocationLocation);
				if (!filePathForActualImage.exists()) {
					filePathForActualImage.mkdirs();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				File filePathForImage = new File(finalFileLocationLocation);
				if (!filePathForImage.exists()) {
					filePathForImage.mkdirs();
				}
				
				// The saved directory is created even when another directory type was requested.
				File fileDirForSaved = new File(fileLocation + _SavedImagesDierctory);
				if (!fileDirForSaved.exists()) {
					fileDirForSaved.mkdirs();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			File fileTOFetch = new File(finalFileLocationLocation,fileName);

			// An empty file left by an earlier failed download is removed first, so it is
			// downloaded again rather than served.
			deleteFileIsBlank(fileTOFetch);
			
			if (fileTOFetch.exists()) {
				// checkFileSize is true for an empty file, so only a non-empty file's path is
				// returned; an empty one here means deletion failed and the result stays null.
				if (!checkFileSize(fileTOFetch)) {
					retultImage = "file://" + filepath;
					Log.d("Saved Actual image fetched from :",finalFileLocationLocation +"-->"+ fileName);
				}
			} else {
				// Check in the saved directory
				File fileTOFetchFromSavedDir = new File(fileLocation + _SavedImagesDierctory,fileName);
				// A hit in the saved directory returns that path; an empty saved file yields null
				// without downloading.
				if (fileTOFetchFromSavedDir.exists()) {
					if (!checkFileSize(fileTOFetchFromSavedDir)) {
						retultImage = "file://" + fileLocation + _SavedImagesDierctory + fileName;
						Log.d("Saved image fetched:","saved dir-->"+ fileName);
					}
				} else {
					HttpURLConnection connection = null;
					try {
						URL url = new URL(stringUrltouse);
						connection = (HttpURLConnection) url.openConnection();
						connection.setConnectTimeout(25000);
						connection.setReadTimeout(25000);
						connection.setRequestMethod("GET");
						String os = android.os.Build.VERSION.RELEASE;
						connection.setRequestProperty("User-Agent","osVersion="+ os);
						connection.connect();
						
						// The output file is created before the body is read, so a failed transfer
						// can leave a partial file behind.
						output = new FileOutputStream(fileTOFetch);

						connection.getResponseCode();

						// This is a static default applied to connections opened later, not to
						// this one, which is already connected.
						HttpURLConnection.setFollowRedirects(true);
						input = connection.getInputStream();
						byte data[] = new byte[1024];
						int count;
						long total = 0;
						

						// Copies in 1 KB chunks until read returns 0 or -1; total is only
						// accumulated.
						while ((count = input.read(data)) > 0) {
							total += count;
							output.write(data, 0, count);
						}

						output.close();
						retultImage = "file://" + filepath;
						Log.i("Actual Image Saved:", " "+ filepath);
					} catch (MalformedURLException e) {
						e.printStackTrace();
					} catch (IOException e) {
						// Deleting on I/O failure matters because the blank-file checks only
						// reject empty files, not truncated ones.
						deleteFile(fileTOFetch);
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						try {
							if (input != null) {
								input.close();
							}
						} catch (IOException e) {
							e.printStackTrace();
						}
						try {
							if (output != null) {
								output.close();
							}
						} catch (IOException e) {
							e.printStackTrace();
						}
						if (connection != null) {
							connection.disconnect();
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return retultImage;
	}

	// Builds the cache file name for a url; isActual selects ".jpg", otherwise ".txt".
	private String getImageFilename(String stringUrl,boolean isActual) {
		String fileName = stringUrl;
		String extention = null;
		
		// The extension is appended after the matched "jpg" or "png" is cut off, so those names
		// carry it twice.
		if(isActual)
		{
			extention = ".jpg";
		}
		else
		{
			extention =".txt";
		}
		
		try {
			// Worked example: a url longer than 30 characters ending in "/photo.jpg" gives
			// "/" + hex hash of the folder + "_photo." + ".jpg", so "photo.jpg" in another folder
			// gets its own file. The leading slash is joined onto the directory by File(dir, name).
			if (fileName.length()>30) {
				// The hex hash of everything before the last "/" keeps same-named images from
				// different folders apart; a URL with no "/" throws here.
				String folder = "/" + Integer.toHexString(fileName.substring(0, fileName.lastIndexOf("/")).hashCode()) + "_";
				// lastIndexOf("jpg") matches anywhere in the URL, including the host or query, not
				// just the end.
				if (fileName.lastIndexOf("jpg")>-1) {
					//guess if it has jpg or png end to it
					fileName = folder + fileName.substring(fileName.lastIndexOf("/") + 1, fileName.lastIndexOf("jpg"))+extention;
				} else if (fileName.lastIndexOf("png")>-1) {
					fileName = folder + fileName.substring(fileName.lastIndexOf("/") + 1, fileName.lastIndexOf("png"))+extention;
				}else {
					String[] substringUrl = stringUrl.split("/");
					// Needs at least three "/"-separated segments; fewer throws and the catch
					// below takes over.
					fileName = substringUrl[substringUrl.length-3]+substringUrl[substringUrl.length-2]+substringUrl[substringUrl.length-1] + extention;
					// Only "?" is removed; characters such as "=" and "&" stay in the name.
					if (fileName.lastIndexOf("?")>-1) {
						fileName = fileName.replace("?", "");
					}
				}
			} else {
				//build the name from the last three path segments
				String[] substringUrl = stringUrl.split("/");
				fileName = substringUrl[substringUrl.length-3]+substringUrl[substringUrl.length-2]+substringUrl[substringUrl.length-1] + extention;
				if (fileName.lastIndexOf("?")>-1) {
					fileName = fileName.replace("?", "");
				}
			}
		} catch (Exception e) {
			// The fallback keeps the leading "/"; it throws again when the URL has no "/", and the
			// callers' catch blocks turn that into a null result or a skipped delete.
			fileName = stringUrl.substring(stringUrl.lastIndexOf("/")) + extention;
			e.printStackTrace();
		}
		return fileName;
	}

	

	private void deleteFileIsBlank(File fileTOFetch) {
		if (fileTOFetch.exists()) {
			try {
				// The path is deleted only when the file length is below 1.
				long blocks = fileTOFetch.length();

				if (blocks < 1) {
					Log.e("File block size", fileTOFetch.getPath() + " --> "+ blocks);
					// deleteDir on a plain file just deletes that file.
					SaveFileToHardDrive.this.deleteDir(fileTOFetch);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	
	/**
	 * Returns true only when the file length is below 1; a missing file or an exception gives
	 * false.
	 */
	private boolean checkFileSize(File fileTOFetch) {
		if (fileTOFetch.exists()) {
			try {
				long blocks = fileTOFetch.length();

				if (blocks < 1) {
					Log.e("File block size", fileTOFetch.getPath() + " --> "+ blocks);
					return true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}
	

    /**
     * fileLocation already includes the directory suffix; a cache hit returns the deserialized
     * array, otherwise up to two download attempts run.
     */
    private byte[] helperDownloadBitmapInByteArrayFile(String stringUrl,String fileLocation,boolean doSaveThisToHardCache) {
		
		try {
			stringUrl = stringUrl.trim();
			
			
			String fileName = getImageFilename(stringUrl,false);
			String stringUrltouse = stripWrongContent(stringUrl," ","%20");
			
			
			File file = new File(fileLocation,fileName);
			
			// An unreadable or corrupt cache file falls through to a fresh download, which
			// overwrites it when caching is on.
			if (file.exists()) {
				Log.i("File Exists: ", fileLocation+"-->"+fileName);
				
				ObjectInputStream objectInputStream = null;
				
				try {
					objectInputStream = new ObjectInputStream(new FileInputStream(file));
					
					byte[] savedBitmapDatain = (byte[]) objectInputStream.readObject();
					if(savedBitmapDatain!=null)
					{
						Log.i("Saved imagge fetched from :", fileLocation+"-->"+fileName);
						return savedBitmapDatain;
					}				 
				   
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (objectInputStream!=null) {
						try {
							objectInputStream.close();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
			

				// Only a 403 status or a thrown exception leads to another attempt; any other
				// non-200 status or a missing entity returns null at once.
				for (int sss=0;sss<2; sss++) {
					try {
	
						/* HTTP Get */
				        HttpGet httpGet = new HttpGet(stringUrltouse);
					     String os = android.os.Build.VERSION.RELEASE;
					     httpGet.setHeader("User-Agent","osVersion="+ os);
					  
						/* Time Out Params set here, in milliseconds */
						int some_reasonable_timeout = 25000;
						// A new client is built per attempt and its connection manager is shut
						// down in the finally block, so no connections outlive the attempt.
						HttpParams httpParams = new BasicHttpParams();
						HttpConnectionParams.setConnectionTimeout(httpParams,some_reasonable_timeout);  
						HttpConnectionParams.setSoTimeout(httpParams, some_reasonable_timeout);
						
						// Create a new HttpClient with the timeout set
						HttpClient httpclient = new DefaultHttpClient(httpParams);
						try {
						
						HttpResponse response = httpclient.execute(httpGet);
					
			            // If status is OK 200
			            if (response.getStatusLine().getStatusCode() == 200) {
			            	HttpEntity resEntity = response.getEntity();
			            	if (resEntity == null) {
			            		return null;
			            	}
							InputStream is = null;
							byte[] returnData = null;
							try {
								is = resEntity.getContent();
								ByteArrayOutputStream bos = new ByteArrayOutputStream();
								// Reads one byte at a time into memory; a body too large for the
								// heap ends in the OutOfMemoryError catch and a null result.
								int ch = is.read();
								while (ch > -1) {
									bos.write(ch);
									ch = is.read();
								}
								bos.flush();
								returnData = bos.toByteArray();
								
								 // Write errors are swallowed inside saveBitmapDataToHardDisk, so
								 // the bytes are returned even if caching fails.
								 if(doSaveThisToHardCache ==true)
									{
										saveBitmapDataToHardDisk(fileLocation, fileName, returnData); 
									}								
								return returnData;
							} finally {
								if (is!=null) {
									is.close();
								}
								resEntity.consumeContent();
							}
			 
			            } else {
			            	if(response.getStatusLine().getStatusCode()==403)
			            	{
			            		continue;
			            	}
			            	Log.d("Response code Error", "Error in downloading image-->"+response.getStatusLine().getStatusCode()+", "+ fileName);
			                return null;
			            }
						} finally {
							httpclient.getConnectionManager().shutdown();
						}
						
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					} catch (ClientProtocolException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		return null;
	}

	
	private void saveBitmapDataToHardDisk(String fileLocation, String filename,byte[] returnData) {
		try {
			
			File filePath = new File(fileLocation);
			 if (!filePath.exists()) {//Directory for caching
				 filePath.mkdirs();
			}
			 
			File file = new File(fileLocation,filename);
			if (!file.exists()) {
				file.createNewFile();
			}
			
			Log.i("Saving Image To file", fileLocation+"-->"+filename);
			ObjectOutputStream objectOutputStream = new ObjectOutputStream(new FileOutputStream(file));
			objectOutputStream.writeObject(returnData);
			objectOutputStream.close();      	                
		} catch (Exception e) {
			e.printStackTrace();
		}catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
	}
	
	public void clearHardBitmapData(String fileLocation,
			String _DirectoryType) {
		// Deletes the directory itself as well as everything under it.
		String filePathString = fileLocation+_DirectoryType;
		
		File file = new File(filePathString);
		deleteDir(file);
	}
	
	/**
	 * Depth-first delete that stops at the first child that cannot be removed, leaving later
	 * siblings; a missing path returns false, and a null list() throws and is caught, also giving
	 * false.
	 */
	private boolean deleteDir(File dir) {
		boolean is = false;
		try {
			if (dir.isDirectory()) {
				String[] children = dir.list();
				for (int i = 0; i < children.length; i++) {
					boolean success = deleteDir(new File(dir, children[i]));
					Log.i("Cached Directory", "Deleted-->"+success);
					if (!success) {
						return false;
					}
				}
			}
	        // The directory is now empty so delete it
			is = dir.delete();
		} catch (Exception e) {
			e.printStackTrace();
		}
        return is;
    }
	
	private boolean deleteFile(File file) {
		boolean is = false;
		try {
	        is = file.delete();
	        Log.i("Cached File", "Deleted-->"+is);
		} catch (Exception e) {
			e.printStackTrace();
		}
        return is;
    }

	
	public void deleteSpecificFileFromUrl(String url, String dirPath) {
		try {
			url = url.trim();
			try {
				// Uses the ".jpg" name, so only raw image files are removed, not the serialized
				// ".txt" ones; dirPath must already include the directory suffix.
				String fileName = getImageFilename(url,true);
				File fileTOFetch = new File(dirPath,fileName);
				if (fileTOFetch.exists()) {
					deleteFile(fileTOFetch);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				String fileName = getImageFilename(url,true);
				File fileTOFetch = new File(dirPath,fileName);
				if (fileTOFetch.exists()) {
					deleteFile(fileTOFetch);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
